/*
 * Gives typed handles and name constants for the attributes of Sesesiongroupsview. The JPA
 * provider fills them when the persistence unit starts, so they stay null before that.
 */
package za.co.pelbeto.v4.dashboards;

import jakarta.persistence.metamodel.EntityType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Sesesiongroupsview.class)
public abstract class Sesesiongroupsview_ {

	public static volatile SingularAttribute<Sesesiongroupsview, Integer> pos3;
	public static volatile SingularAttribute<Sesesiongroupsview, Integer> pos4;
	public static volatile SingularAttribute<Sesesiongroupsview, Integer> pos5;
	/**
	 * The id handle points at the whole embedded key; a query reaches sessionId or stationNo by
	 * going through it and then through SesesiongroupsviewId_.
	 */
	public static volatile SingularAttribute<Sesesiongroupsview, SesesiongroupsviewId> id;
	public static volatile SingularAttribute<Sesesiongroupsview, Integer> pos1;
	public static volatile SingularAttribute<Sesesiongroupsview, Integer> pos2;
	public static volatile SingularAttribute<Sesesiongroupsview, String> groupName;

	/**
	 * The POS constants name Java attributes, so POS1 refers to the attribute mapped to column
	 * [0], not to a column named pos1.
	 */
	public static final String POS3 = "pos3";
	public static volatile EntityType<Sesesiongroupsview> class_;
	public static final String POS4 = "pos4";
	public static final String POS5 = "pos5";
	public static final String ID = "id";
	public static final String POS1 = "pos1";
	public static final String POS2 = "pos2";
	public static final String GROUP_NAME = "groupName";

}
