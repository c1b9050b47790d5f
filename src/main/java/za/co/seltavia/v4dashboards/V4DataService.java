/*
 * Reads dashboard production figures through the Vert.x SQL client using T-SQL syntax (TOP, WITH
 * (NOLOCK), @p1 placeholders) and returns every result as a Future. getCurrentSessionShared takes
 * any SqlClient. getCurrentSession runs it on its own pooled connection, while getV4SessionDTO
 * runs it on the connection it already holds. getV4SessionDTO chains four steps: the session
 * lookup, the warehouse target, per-station scale and waste sums, and per-station barcode sums. It
 * merges those rows into station DTOs and session totals, sorts the stations and applies the
 * target to each.
 */
package za.co.seltavia.v4dashboards;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import io.vertx.core.Future;
import io.vertx.sqlclient.Pool;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.SqlClient;
import io.vertx.sqlclient.Tuple;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import za.co.seltavia.v4dashboards.dto.V4SessionDTO;
import za.co.seltavia.v4dashboards.dto.V4SessionStationDTO;
import za.co.pelbeto.v4.dashboards.Session;

@Singleton
@Log4j2
public class V4DataService {

    /**
     * The pool must be set, either by Guice field injection or by the one-argument constructor,
     * before any query method runs. The no-argument constructor leaves it null.
     */
    @Inject
    private Pool pool;

    /**
     * Exposes the injected pool so callers can run their own queries against the same connections.
     */
    public Pool pool() {
        return pool;
    }

    public V4DataService() {
    }

    public V4DataService(Pool pool) {
        this.pool = pool;
    }

    /**
     * Fetches the current session using the provided SqlClient.
     */
    public Future<Session> getCurrentSessionShared(SqlClient client) {
        // The start time is taken before the query, so the logged duration covers the database
        // round trip up to the point the mapping begins.
        long start = System.currentTimeMillis();
        // TOP 1 with a descending order on session_id treats the highest id as the current
        // session. NOLOCK reads without waiting on other transactions' locks.
        String sql = "SELECT TOP 1 session_id, description, session_start, session_end, session_state, created_date " +
                     "FROM sessions WITH (NOLOCK) ORDER BY session_id DESC";
        return client.preparedQuery(sql)
                .execute()
                .onFailure(err -> log.error("Error fetching current session", err))
                .map(rows -> {
                    log.info("getCurrentSessionShared completed in {} ms", System.currentTimeMillis() - start);
                    // An empty sessions table gives a succeeded future holding null rather than a
                    // failure. getV4SessionDTO relies on this null check.
                    if (rows.size() == 0) {
                        return null;
                    }

                    Row row = rows.iterator().next();
                    Session s = new Session();
                    s.setId(row.getInteger("session_id"));
                    s.setDescription(row.getString("description"));
                    s.setSessionStart(row.getLocalDateTime("session_start"));
                    s.setSessionEnd(row.getLocalDateTime("session_end"));
                    s.setSessionState(row.getString("session_state"));
                    // created_date is read as a local timestamp and treated as UTC, so a stored
                    // 10:00 becomes the instant 10:00Z. A null column stays null.
                    s.setCreatedDate(row.getLocalDateTime("created_date") != null ? row.getLocalDateTime("created_date").toInstant(ZoneOffset.UTC) : null);
                    return s;
                });
    }

    /**
     * Fetches the most recent session identifier and metadata from the sessions table.
     */
    public Future<Session> getCurrentSession() {
        // withConnection borrows a connection, passes it to getCurrentSessionShared, and returns
        // it to the pool once the returned future completes.
        return pool.withConnection(this::getCurrentSessionShared);
    }

    /**
     * Fetches all required data and constructs a V4SessionDTO within a single DB connection.
     */
    public Future<V4SessionDTO> getV4SessionDTO() {
        // Runs every query on one connection, one after another: session, target, scale sums, then
        // barcode sums. stationsMap is shared across the last two steps. If there is no session,
        // the result is a succeeded future holding null, not a failure.
        long start = System.currentTimeMillis();
        log.info("Starting getV4SessionDTO aggregation...");
        // Every query below runs on conn, so the whole chain uses one connection. It is released
        // only after the final composed future completes, whether it succeeds or fails.
        return pool.withConnection(conn -> {
            log.info("getV4SessionDTO: Connection acquired from pool");
            return getCurrentSessionShared(conn)
                    .compose(session -> {
                        if (session == null) {
                            log.warn("getV4SessionDTO: No session found");
                            return Future.succeededFuture(null);
                        }

                        V4SessionDTO dto = new V4SessionDTO();
                        dto.setId(session.getId());
                        dto.setDescription(session.getDescription());
                        // The session's local start and end times get a UTC offset without any
                        // shift: a 08:00 start becomes 08:00+00:00.
                        dto.setSessionStart(session.getSessionStart() != null ? session.getSessionStart().atOffset(ZoneOffset.UTC) : null);
                        dto.setSessionEnd(session.getSessionEnd() != null ? session.getSessionEnd().atOffset(ZoneOffset.UTC) : null);
                        dto.setSessionState(session.getSessionState());

                    // Sums the production view per station for one session. The @p1 placeholder is
                    // bound positionally from Tuple.of(session.getId()).
                    String scaleSql = "SELECT Station, SUM(PackWeight) as packWeight, SUM(PackCount) as packCount, " +
                                     "SUM(WasteCount) as wasteCount, SUM(WasteWeight) as wasteWeight " +
                                     "FROM vwProductionSummary WITH (NOLOCK) " +
                                     "WHERE session_id = @p1 GROUP BY Station";
                    
                    // Counts barcodes per batch station and weighs each barcode as unit_weight
                    // times unitsperscan. The cast to float makes the sum a floating value. For
                    // example, a pack with unit_weight 2.5 and unitsperscan 4 adds 10.0 to
                    // barcodeWeight for every barcode scanned.
                    String barcodeSql = "SELECT bb.station_no as Station, COUNT(*) as barcodeCount, " +
                                       "SUM(CAST(pl.unit_weight as float) * pl.unitsperscan) as barcodeWeight " +
                                       "FROM barcodes b WITH (NOLOCK) " +
                                       "JOIN barcode_batches bb WITH (NOLOCK) ON b.barcode_batch_id = bb.barcode_batch_id " +
                                       "JOIN pack_library pl WITH (NOLOCK) ON bb.pack_id = pl.pack_library_id " +
                                       "WHERE b.session_id = @p1 GROUP BY bb.station_no";

                    // Fetch the target first
                    log.info("getV4SessionDTO: Fetching warehouse target for session {}", session.getId());
                    // The target is fetched first so it is already in scope when the innermost
                    // step applies it to every station and to the session totals.
                    return getWarehouseTargetForSession(conn, session.getId())
                            .compose(target -> {
                                // A single map, keyed by station number, is shared by the scale
                                // and barcode steps. A station present in both queries ends up as
                                // one DTO carrying all its figures, and a station present in only
                                // one of them still gets a DTO.
                                Map<Integer, V4SessionStationDTO> stationsMap = new HashMap<>();

                                // Fetch scale results
                                log.info("getV4SessionDTO: Starting scale aggregation for session {}", session.getId());
                                return conn.preparedQuery(scaleSql)
                                        .execute(Tuple.of(session.getId()))
                                        .compose(scaleRows -> {
                                            for (Row row : scaleRows) {
                                                // Station is read as a short and widened to the int
                                                // key used by stationsMap.
                                                int stationNo = row.getShort("Station");
                                                // Creates the station DTO on first sight and names
                                                // it from its number, so station 3 is named "Station
                                                // 3". Any later row for that station reuses it.
                                                V4SessionStationDTO stationDTO = stationsMap.computeIfAbsent(stationNo, k -> {
                                                    V4SessionStationDTO s = new V4SessionStationDTO();
                                                    s.setStationNumber(k);
                                                    s.setStationFullName("Station " + k);
                                                    return s;
                                                });

                                                // A SUM over only NULL values comes back null and is
                                                // counted as 0. The weight sums arrive as BigDecimal
                                                // and are converted to double.
                                                int packCount = row.getInteger("packCount") != null ? row.getInteger("packCount") : 0;
                                                double packWeight = row.getBigDecimal("packWeight") != null ? row.getBigDecimal("packWeight").doubleValue() : 0.0;
                                                int wasteCount = row.getInteger("wasteCount") != null ? row.getInteger("wasteCount") : 0;
                                                double wasteWeight = row.getBigDecimal("wasteWeight") != null ? row.getBigDecimal("wasteWeight").doubleValue() : 0.0;

                                                // Each row is added both to its station and to the
                                                // session totals, so the totals equal the sum of all
                                                // stations' figures.
                                                stationDTO.getResults().addScale(packCount, packWeight);
                                                stationDTO.getResults().addWaste(wasteCount, wasteWeight);
                                                dto.getResults().addScale(packCount, packWeight);
                                                dto.getResults().addWaste(wasteCount, wasteWeight);
                                            }
                                            
                                            // Fetch barcode results
                                            log.info("getV4SessionDTO: Starting barcode aggregation for session {}", session.getId());
                                            return conn.preparedQuery(barcodeSql)
                                                    .execute(Tuple.of(session.getId()))
                                                    .map(barcodeRows -> {
                                                        for (Row row : barcodeRows) {
                                                            int stationNo = row.getShort("Station");
                                                            V4SessionStationDTO stationDTO = stationsMap.computeIfAbsent(stationNo, k -> {
                                                                V4SessionStationDTO s = new V4SessionStationDTO();
                                                                s.setStationNumber(k);
                                                                s.setStationFullName("Station " + k);
                                                                return s;
                                                            });

                                                            int barcodeCount = row.getInteger("barcodeCount") != null ? row.getInteger("barcodeCount") : 0;
                                                            // barcodeWeight is read as a Double because the SQL
                                                            // cast made it floating point. A null value becomes
                                                            // 0.0.
                                                            double barcodeWeight = row.getDouble("barcodeWeight") != null ? row.getDouble("barcodeWeight") : 0.0;
                                                            
                                                            stationDTO.getResults().addBarcode(barcodeCount, barcodeWeight);
                                                            dto.getResults().addBarcode(barcodeCount, barcodeWeight);
                                                        }

                                                        // The map's values are copied into an ArrayList so
                                                        // they can be sorted, because HashMap iteration
                                                        // order is unspecified. Stations 5, 2 and 7 come out
                                                        // as 2, 5 and 7.
                                                        dto.setStations(new ArrayList<>(stationsMap.values()));
                                                        dto.getStations().sort(Comparator.comparingInt(V4SessionStationDTO::getStationNumber));

                                                        // Set the target for everything now
                                                        dto.getStations().forEach(s -> s.getResults().setTarget(target));
                                                        // The same target value is given to each station and
                                                        // to the session totals, after all counts have been
                                                        // accumulated.
                                                        dto.getResults().setTarget(target);

                                                        log.info("getV4SessionDTO completed in {} ms", System.currentTimeMillis() - start);
                                                        return dto;
                                                    });
                                        });
                            });
                });
        });
    }

    /**
     * Returns the session's target_per_person from the warehouse table. When there is no row, the
     * result is 0. When there are several rows, only the first returned is used. A NULL column
     * value gives a null Integer.
     */
    private Future<Integer> getWarehouseTargetForSession(SqlClient client, Integer sessionId) {
        long start = System.currentTimeMillis();
        String sql = "SELECT target_per_person FROM warehouse WITH (NOLOCK) WHERE session_id = @p1";
        return client.preparedQuery(sql)
                .execute(Tuple.of(sessionId))
                .map(rows -> {
                    log.info("getWarehouseTargetForSession completed in {} ms", System.currentTimeMillis() - start);
                    if (rows.size() == 0) {
                        return 0;
                    }
                    return rows.iterator().next().getInteger("target_per_person");
                });
    }
}
