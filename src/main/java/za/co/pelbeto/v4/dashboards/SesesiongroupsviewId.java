/*
 * Composite key for Sesesiongroupsview, made of sessionId and stationNo. It is Serializable and
 * compares by value through Lombok's equals and hashCode over both fields, which the persistence
 * context needs to tell rows apart.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@Embeddable
public class SesesiongroupsviewId implements Serializable {
    private static final long serialVersionUID = 6573122967924853026L;

    @NotNull
    @Column(name = "session_id", nullable = false)
    private Integer sessionId;

    @Column(name = "station_no", columnDefinition = "tinyint not null")
    private Short stationNo;

}
