/*
 * Maps one row of the barcodes table: a barcode string of at most 32 characters tied to the batch
 * it came from, with an optional identifier, scan instant and session. Both links load lazily, so
 * they must be read while the persistence context is still open.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "barcodes", schema = "dbo")
public class Barcode {
	/**
	 * The database assigns the key on insert, so id stays null until the new entity is flushed.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "barcode_id", nullable = false)
	@Getter
	@Setter
	private Integer id;

	@Size(max = 32)
	@NotNull
	@Column(name = "barcode", nullable = false, length = 32)
	@Getter
	@Setter
	private String barcode;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "barcode_batch_id")
	@Getter
	@Setter
	private BarcodeBatch barcodeBatch;

	@Column(name = "identifier")
	@Getter
	@Setter
	private Integer identifier;

	@Column(name = "scannedDateTime")
	@Getter
	@Setter
	private Instant scannedDateTime;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "session_id")
	@Getter
	@Setter
	private Session session;


}
