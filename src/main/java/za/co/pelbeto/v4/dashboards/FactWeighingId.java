/*
 * Composite primary key embedded in FactWeighing, made of session, network, pack and staff
 * identifiers. JPA needs it to be Serializable and to compare by value, which Lombok's
 * @EqualsAndHashCode supplies over all four fields.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.NotNull;

import java.io.Serial;
import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Embeddable
@EqualsAndHashCode
public class FactWeighingId implements Serializable {

    /**
     * A fixed value keeps serialized keys compatible for as long as the class shape is unchanged.
     */
    @Serial
    private static final long serialVersionUID = -4998641308725447648L;

    @NotNull
    @Column(name = "session_id", nullable = false)
    private Integer sessionId;

    @Column(name = "network_id", columnDefinition = "tinyint not null")
    private Short networkId;

    @NotNull
    @Column(name = "pack_id", nullable = false)
    private Integer packId;

    @NotNull
    @Column(name = "staff_id", nullable = false)
    private Integer staffId;

}
