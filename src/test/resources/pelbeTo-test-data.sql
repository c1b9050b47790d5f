-- Test data for the SQL Server stand-in. Session 8 is the newest; session 7's rows must not count.
-- Station 1 has scale rows and barcodes, station 5 barcodes only, station 17 scale rows only.
INSERT INTO sessions VALUES (7, 'Wednesday day shift', '2026-12-16 06:00:00', '2026-12-16 18:00:00', 'Closed', '2026-12-16 05:55:00');
INSERT INTO sessions VALUES (8, 'Thursday day shift', '2026-12-17 06:00:00', NULL, 'Running', '2026-12-17 05:50:00');
INSERT INTO warehouse VALUES (7, 50);
INSERT INTO warehouse VALUES (8, 120);
INSERT INTO vwProductionSummary VALUES (8, 1, 10, 45.500, 2, 1.250);
INSERT INTO vwProductionSummary VALUES (8, 1, 5, 22.250, 1, 0.500);
INSERT INTO vwProductionSummary VALUES (8, 17, 8, 36.000, 0, 0.000);
INSERT INTO vwProductionSummary VALUES (7, 1, 99, 999.000, 9, 9.000);
INSERT INTO pack_library VALUES (1, 4.500, 2);
INSERT INTO pack_library VALUES (2, 2.250, 1);
INSERT INTO barcode_batches VALUES (11, 1, 1);
INSERT INTO barcode_batches VALUES (12, 5, 2);
INSERT INTO barcodes VALUES (11, 8);
INSERT INTO barcodes VALUES (11, 8);
INSERT INTO barcodes VALUES (12, 8);
INSERT INTO barcodes VALUES (12, 7);
