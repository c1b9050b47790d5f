package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Five-part composite key of the barcode weighing facts. Lombok equals and hashCode use all five
 * fields, which Hibernate needs in order to match entities by key.
 */
@Getter
@Setter
@Embeddable
@EqualsAndHashCode
public class FactWeighingbarcodeId implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotNull
    @Column(name = "network_id", nullable = false)
    private Integer networkId;

    @NotNull
    @Column(name = "pack_id", nullable = false)
    private Integer packId;

    @NotNull
    @Column(name = "session_id", nullable = false)
    private Integer sessionId;

    @Size(max = 8)
    @Column(name = "product_id", length = 8)
    private String productId;

    @NotNull
    @Column(name = "staff_id", nullable = false)
    private Integer staffId;

}
