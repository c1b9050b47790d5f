/*
 * Reads rows of the dbo.sesesiongroupsview view as a read-only entity keyed by session and station
 * number. @Immutable makes Hibernate skip updates to loaded instances, and only getters exist.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import lombok.Getter;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Nationalized;

@Getter
@Entity
@Immutable
@Table(name = "sesesiongroupsview", schema = "dbo")
public class Sesesiongroupsview {
    @EmbeddedId
    private SesesiongroupsviewId id;

    @Size(max = 50)
    @NotNull
    @Nationalized
    @Column(name = "group_name", nullable = false, length = 50)
    private String groupName;

    /**
     * The bracketed names are quoted column names, and the mapping is shifted by one, so column
     * [0] fills pos1 and column [4] fills pos5.
     */
    @Column(name = "[0]")
    private Integer pos1;

    @Column(name = "[1]")
    private Integer pos2;

    @Column(name = "[2]")
    private Integer pos3;

    @Column(name = "[3]")
    private Integer pos4;

    @Column(name = "[4]")
    private Integer pos5;

}
