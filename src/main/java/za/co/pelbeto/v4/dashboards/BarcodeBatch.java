/*
 * Maps a barcode_batches row: when the batch was generated, which pack it belongs to, the station
 * number and a color value. Barcode reaches it through its lazy batch link.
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

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "barcode_batches", schema = "dbo")
public class BarcodeBatch {
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "barcode_batch_id", nullable = false)
	@Getter
	@Setter
	private Integer id;

	@NotNull
	@Column(name = "generateDateTime", nullable = false)
	@Getter
	@Setter
	private LocalDateTime generateDateTime;

	/**
	 * A non-optional link lets the provider fetch the pack with an inner join, and validation
	 * rejects a batch saved without a pack.
	 */
	@NotNull
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "pack_id", nullable = false)
	@Getter
	@Setter
	private PackLibrary pack;

	/**
	 * A Short covers the tinyint range of 0 to 255, so station 200 reads back intact, where a Java
	 * byte tops out at 127.
	 */
	@Column(name = "station_no", columnDefinition = "tinyint not null")
	@Getter
	@Setter
	private Short stationNo;

	@NotNull
	@Column(name = "color", nullable = false)
	@Getter
	@Setter
	private Integer color;

}
