package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Composite key of the production summary view: one row per session and station. equals and
 * hashCode over both fields let Hibernate match rows in its persistence context.
 */
@Getter
@Setter
@EqualsAndHashCode
@Embeddable
public class VwProductionSummaryId implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotNull
    @Column(name = "session_id", nullable = false)
    private Integer sessionId;

    @Column(name = "Station", columnDefinition = "tinyint not null")
    private Short station;

}
