/*
 * JPA entity for rows of the dbo.sessions table, with Lombok generating a getter and setter for
 * every field. The database assigns the key when a row is inserted. Bean Validation rejects a null
 * state, creation time or description, and text over its length limit, before the row reaches the
 * database.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.Instant;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "sessions", schema = "dbo")
public class Session {
    /**
     * Null on a new instance until the insert runs, because the identity column supplies the
     * value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "session_id", nullable = false)
    private Integer id;

    /**
     * The start and end times have no constraints, so either can stay null, for example for a
     * session that has not ended.
     */
    @Column(name = "session_start")
    private LocalDateTime sessionStart;

    @Column(name = "session_end")
    private LocalDateTime sessionEnd;

    /**
     * Limited to 20 characters, the same limit as the column definition.
     */
    @Size(max = 20)
    @NotNull
    @Column(name = "session_state", nullable = false, length = 20)
    private String sessionState;

    @NotNull
    @Column(name = "created_date", nullable = false)
    private Instant createdDate;

    @Size(max = 100)
    @NotNull
    @Column(name = "description", nullable = false, length = 100)
    private String description;

}
