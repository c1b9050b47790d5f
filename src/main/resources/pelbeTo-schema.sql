-- The tables of the packhouse database pelbeTo that the dashboards read, with the columns their
-- queries read, named and typed as the entities in za.co.pelbeto.v4.dashboards map them.
CREATE TABLE sessions (
	session_id INT NOT NULL PRIMARY KEY,
	description NVARCHAR(100) NOT NULL,
	session_start DATETIME2,
	session_end DATETIME2,
	session_state NVARCHAR(20) NOT NULL,
	created_date DATETIME2 NOT NULL
);

CREATE TABLE warehouse (
	session_id INT NOT NULL,
	target_per_person INT NOT NULL
);

-- A view in the packhouse database; a plain table here.
CREATE TABLE vwProductionSummary (
	session_id INT NOT NULL,
	Station TINYINT NOT NULL,
	PackCount INT,
	PackWeight DECIMAL(38, 3),
	WasteCount INT,
	WasteWeight DECIMAL(9, 3)
);

CREATE TABLE pack_library (
	pack_library_id INT NOT NULL PRIMARY KEY,
	unit_weight DECIMAL(8, 3) NOT NULL,
	unitsperscan INT NOT NULL DEFAULT 1
);

CREATE TABLE barcode_batches (
	barcode_batch_id INT NOT NULL PRIMARY KEY,
	station_no TINYINT NOT NULL,
	pack_id INT NOT NULL
);

CREATE TABLE barcodes (
	barcode_batch_id INT,
	session_id INT
);
