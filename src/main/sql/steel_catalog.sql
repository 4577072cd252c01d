-- The bundled steel catalog.
--
-- The build feeds this file to sqlite3 and ships the result as
-- assets/database/steel_catalog.sqlite, which SteelDatabase.open copies with createFromAsset:
--
--     sqlite3 steel_catalog.sqlite < src/main/sql/steel_catalog.sql
--
-- Room opens the copy as schema version 16 and checks it against SteelDatabase_Impl: the
-- identity hash in room_master_table and the eleven tables, which are created below exactly as
-- its createAllTables writes them. The tables standard and profile_standard are read only by the
-- profile query of OfflineSteelRepository and are not part of the Room schema.

PRAGMA user_version = 16;
PRAGMA foreign_keys = ON;

BEGIN TRANSACTION;

-- ---- Room schema (copied from SteelDatabase_Impl.createAllTables) --------------------------

CREATE TABLE IF NOT EXISTS `steel` (`id` INTEGER NOT NULL, `stable_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `normalized_name` TEXT NOT NULL, `steel_kind` TEXT NOT NULL, `manufacturer_id` INTEGER, `primary_family` TEXT, `preferred_profile_id` INTEGER, `hardness_min_hrc` REAL, `hardness_max_hrc` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`manufacturer_id`) REFERENCES `organization`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`preferred_profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE INDEX IF NOT EXISTS `idx_steel_name` ON `steel` (`normalized_name`);
CREATE INDEX IF NOT EXISTS `idx_steel_manufacturer` ON `steel` (`manufacturer_id`);
CREATE INDEX IF NOT EXISTS `idx_steel_name_manufacturer` ON `steel` (`normalized_name`, `manufacturer_id`);
CREATE INDEX IF NOT EXISTS `idx_steel_hardness` ON `steel` (`hardness_min_hrc`, `hardness_max_hrc`);
CREATE TABLE IF NOT EXISTS `steel_profile` (`id` INTEGER NOT NULL, `steel_id` INTEGER NOT NULL, `manufacturer_id` INTEGER, `source_organization` TEXT, `source_type` TEXT NOT NULL, `source_title` TEXT, `source_url` TEXT, `source_document_id` TEXT, `source_revision` TEXT, `publication_date` TEXT, `language` TEXT, `source_grade_name` TEXT NOT NULL, `product_name` TEXT, `description` TEXT, `profile_kind` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`manufacturer_id`) REFERENCES `organization`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );
CREATE INDEX IF NOT EXISTS `idx_profile_steel` ON `steel_profile` (`steel_id`);
CREATE INDEX IF NOT EXISTS `idx_profile_manufacturer` ON `steel_profile` (`manufacturer_id`);
CREATE INDEX IF NOT EXISTS `idx_profile_source_grade` ON `steel_profile` (`source_grade_name`);
CREATE TABLE IF NOT EXISTS `steel_name` (`id` INTEGER NOT NULL, `steel_id` INTEGER NOT NULL, `profile_id` INTEGER, `name` TEXT NOT NULL, `normalized_name` TEXT NOT NULL, `name_kind` TEXT NOT NULL, `standard_system` TEXT, `is_preferred` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `idx_steel_name_lookup` ON `steel_name` (`normalized_name`);
CREATE INDEX IF NOT EXISTS `idx_steel_name_steel` ON `steel_name` (`steel_id`);
CREATE TABLE IF NOT EXISTS `composition` (`profile_id` INTEGER NOT NULL, `element_symbol` TEXT NOT NULL, `value_kind` TEXT NOT NULL, `value_min` REAL, `value_max` REAL, PRIMARY KEY(`profile_id`, `element_symbol`), FOREIGN KEY(`profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `idx_composition_filter` ON `composition` (`element_symbol`, `value_min`, `value_max`);
CREATE TABLE IF NOT EXISTS `organization` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `steel_relation` (`steel_id` INTEGER NOT NULL, `related_steel_id` INTEGER NOT NULL, `relation_type` TEXT NOT NULL, `confidence` REAL NOT NULL, `method` TEXT NOT NULL, `source_profile_id` INTEGER, `details` TEXT, PRIMARY KEY(`steel_id`, `related_steel_id`, `relation_type`, `method`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`related_steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`source_profile_id`) REFERENCES `steel_profile`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL );
CREATE INDEX IF NOT EXISTS `idx_steel_relation_left` ON `steel_relation` (`steel_id`, `relation_type`);
CREATE INDEX IF NOT EXISTS `idx_steel_relation_right` ON `steel_relation` (`related_steel_id`, `relation_type`);
CREATE TABLE IF NOT EXISTS `heat_treatment` (`id` INTEGER NOT NULL, `steel_id` INTEGER NOT NULL, `route_kind` TEXT NOT NULL, `target_hardness_min` REAL, `target_hardness_max` REAL, `target_hardness_min_inclusive` INTEGER, `target_hardness_max_inclusive` INTEGER, `target_hardness_approximate` INTEGER NOT NULL, `target_hardness_unit` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`steel_id`) REFERENCES `steel`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `idx_heat_treatment_steel` ON `heat_treatment` (`steel_id`);
CREATE TABLE IF NOT EXISTS `heat_treatment_step` (`id` INTEGER NOT NULL, `heat_treatment_id` INTEGER NOT NULL, `sequence_no` INTEGER NOT NULL, `operation` TEXT NOT NULL, `temperature_min_C` REAL, `temperature_max_C` REAL, `temperature_min_inclusive` INTEGER, `temperature_max_inclusive` INTEGER, `temperature_approximate` INTEGER NOT NULL, `holding_time_min` REAL, `holding_time_max` REAL, `holding_time_min_inclusive` INTEGER, `holding_time_max_inclusive` INTEGER, `holding_time_approximate` INTEGER NOT NULL, `holding_time_per_cycle` INTEGER NOT NULL, `heating_rate_min_C_per_h` REAL, `heating_rate_max_C_per_h` REAL, `heating_rate_min_inclusive` INTEGER, `heating_rate_max_inclusive` INTEGER, `heating_rate_approximate` INTEGER NOT NULL, `cooling_rate_min_C_per_h` REAL, `cooling_rate_max_C_per_h` REAL, `cooling_rate_min_inclusive` INTEGER, `cooling_rate_max_inclusive` INTEGER, `cooling_rate_approximate` INTEGER NOT NULL, `cooling_to_min_C` REAL, `cooling_to_max_C` REAL, `cooling_to_min_inclusive` INTEGER, `cooling_to_max_inclusive` INTEGER, `cooling_to_approximate` INTEGER NOT NULL, `cooling_medium` TEXT, `quench_pressure_min_bar` REAL, `quench_pressure_max_bar` REAL, `quench_pressure_min_inclusive` INTEGER, `quench_pressure_max_inclusive` INTEGER, `quench_pressure_approximate` INTEGER NOT NULL, `hardness_after_min` REAL, `hardness_after_max` REAL, `hardness_after_min_inclusive` INTEGER, `hardness_after_max_inclusive` INTEGER, `hardness_after_approximate` INTEGER NOT NULL, `hardness_after_unit` TEXT, `repetitions` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`heat_treatment_id`) REFERENCES `heat_treatment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `idx_heat_treatment_step_route` ON `heat_treatment_step` (`heat_treatment_id`, `sequence_no`);
CREATE TABLE IF NOT EXISTS `maker` (`id` TEXT NOT NULL, `display_name` TEXT NOT NULL COLLATE NOCASE, `avatar_path` TEXT, `country` TEXT, `city` TEXT, `phone` TEXT, `website` TEXT, `messenger` TEXT, `description` TEXT, PRIMARY KEY(`id`));
CREATE INDEX IF NOT EXISTS `idx_maker_display_name` ON `maker` (`display_name`);
CREATE TABLE IF NOT EXISTS `maker_photo` (`id` INTEGER NOT NULL, `maker_id` TEXT NOT NULL, `image_path` TEXT NOT NULL, `caption` TEXT, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`maker_id`) REFERENCES `maker`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `idx_maker_photo_maker_order` ON `maker_photo` (`maker_id`, `sort_order`, `id`);
CREATE TABLE IF NOT EXISTS `maker_steel` (`maker_id` TEXT NOT NULL, `steel_stable_id` TEXT NOT NULL, PRIMARY KEY(`maker_id`, `steel_stable_id`), FOREIGN KEY(`maker_id`) REFERENCES `maker`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE );
CREATE INDEX IF NOT EXISTS `idx_maker_steel_stable_id` ON `maker_steel` (`steel_stable_id`, `maker_id`);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2155a7bc33255abd46e2a1f4c66e10d');

-- ---- Standards (outside the Room schema) ----------------------------------------------------

CREATE TABLE IF NOT EXISTS `standard` (`id` INTEGER NOT NULL, `display_code` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `profile_standard` (`profile_id` INTEGER NOT NULL, `standard_id` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `standard_id`), FOREIGN KEY(`profile_id`) REFERENCES `steel_profile`(`id`) ON DELETE CASCADE, FOREIGN KEY(`standard_id`) REFERENCES `standard`(`id`) ON DELETE CASCADE);

-- ---- Manufacturers ----------------------------------------------------------------------------

INSERT INTO organization (id, name) VALUES
    (1, 'Böhler'),
    (2, 'Uddeholm'),
    (3, 'Crucible Industries'),
    (4, 'Carpenter Technology');

-- ---- Steels -------------------------------------------------------------------------------------
-- steel and steel_profile point at each other, so each steel is written without its preferred
-- profile first and pointed at it once the profiles exist (see the UPDATE below them).

INSERT INTO steel (id, stable_id, display_name, normalized_name, steel_kind, manufacturer_id, primary_family, preferred_profile_id, hardness_min_hrc, hardness_max_hrc) VALUES
    (1, 'bohler-m390',    'M390 Microclean',  'm390 microclean',  'alloy', 1,    'stainless_pm', NULL, 60, 62),
    (2, 'uddeholm-elmax', 'Elmax SuperClean', 'elmax superclean', 'alloy', 2,    'stainless_pm', NULL, 58, 61),
    (3, 'uddeholm-vanax', 'Vanax SuperClean', 'vanax superclean', 'alloy', 2,    'stainless_pm', NULL, 58, 60),
    (4, 'crucible-s30v',  'CPM S30V',         'cpm s30v',         'alloy', 3,    'stainless_pm', NULL, 58, 61),
    (5, 'crucible-20cv',  'CPM 20CV',         'cpm 20cv',         'alloy', 3,    'stainless_pm', NULL, 59, 61),
    (6, 'carpenter-204p', 'CTS-204P',         'cts-204p',         'alloy', 4,    'stainless_pm', NULL, NULL, NULL),
    (7, 'aisi-d2',        'AISI D2',          'aisi d2',          'alloy', NULL, 'cold_work_tool', NULL, 58, 62),
    (8, 'aisi-52100',     'AISI 52100',       'aisi 52100',       'alloy', NULL, 'bearing',      NULL, 58, 64),
    (9, 'aisi-o1',        'AISI O1',          'aisi o1',          'alloy', NULL, 'cold_work_tool', NULL, 57, 62);

-- ---- Profiles: one per source; AISI D2 has three (a maker's datasheet and two standards) -------

INSERT INTO steel_profile (id, steel_id, manufacturer_id, source_organization, source_type, source_title, source_url, source_document_id, source_revision, publication_date, language, source_grade_name, product_name, description, profile_kind) VALUES
    (101, 1, 1, 'Böhler', 'manufacturer_datasheet', 'M390 Microclean datasheet', NULL, NULL, NULL, NULL, 'en', 'M390 Microclean', 'M390 Microclean',
        '<p>Powder-metallurgy martensitic stainless steel with a very high share of vanadium and chromium carbides.</p><ul><li>Very high wear resistance</li><li>Good corrosion resistance</li><li>Polishes to a mirror finish</li></ul>',
        'manufacturer'),
    (201, 2, 2, 'Uddeholm', 'manufacturer_datasheet', 'Elmax SuperClean datasheet', NULL, NULL, NULL, NULL, 'en', 'Elmax SuperClean', 'Elmax SuperClean',
        '<p>Chromium-vanadium-molybdenum alloyed powder steel: high wear resistance &amp; good corrosion resistance.</p>',
        'manufacturer'),
    (301, 3, 2, 'Uddeholm', 'manufacturer_datasheet', 'Vanax SuperClean datasheet', NULL, NULL, NULL, NULL, 'en', 'Vanax SuperClean', 'Vanax SuperClean',
        '<p>Nitrogen alloyed powder steel in which nitrogen largely replaces carbon.<br>Its corrosion resistance is close to that of austenitic stainless steels.</p>',
        'manufacturer'),
    (401, 4, 3, 'Crucible Industries', 'manufacturer_datasheet', 'CPM S30V datasheet', NULL, NULL, NULL, NULL, 'en', 'CPM S30V', 'CPM S30V',
        'Martensitic stainless powder steel made for cutlery, with vanadium carbides for edge retention.',
        'manufacturer'),
    (501, 5, 3, 'Crucible Industries', 'manufacturer_datasheet', 'CPM 20CV datasheet', NULL, NULL, NULL, NULL, 'en', 'CPM 20CV', 'CPM 20CV',
        '<p>High-chromium powder steel with <b>4% vanadium</b>; its composition matches M390.</p>',
        'manufacturer'),
    (601, 6, 4, 'Carpenter Technology', 'manufacturer_datasheet', 'CTS-204P datasheet', NULL, NULL, NULL, NULL, 'en', 'CTS-204P', 'CTS-204P',
        NULL,
        'manufacturer'),
    (701, 7, 1, 'Böhler', 'manufacturer_datasheet', 'K110 datasheet', NULL, NULL, NULL, NULL, 'en', 'K110', 'K110',
        '<p>Ledeburitic 12% chromium cold-work steel as supplied by Böhler.</p>',
        'manufacturer'),
    (702, 7, NULL, 'ASTM International', 'standard', 'Standard Specification for Tool Steel Alloy', NULL, 'A681', NULL, NULL, 'en', 'D2', NULL,
        '<p>High-carbon, high-chromium cold-work tool steel.</p><ul><li>Dies and punches</li><li>Shear blades</li><li>Knives</li></ul>',
        'standard'),
    (703, 7, NULL, 'ISO', 'standard', 'Tool steels', NULL, 'ISO 4957', NULL, NULL, 'en', 'X153CrMoV12', NULL,
        'Cold-work tool steel with high wear resistance and good dimensional stability on hardening.',
        'standard'),
    (801, 8, NULL, 'ASTM International', 'standard', 'Standard Specification for High-Carbon Anti-Friction Bearing Steel', NULL, 'A295', NULL, NULL, 'en', '52100', NULL,
        '<p>Through-hardening bearing steel, also used for knife blades.</p>',
        'standard'),
    (901, 9, NULL, 'ASTM International', 'standard', 'Standard Specification for Tool Steel Alloy', NULL, 'A681', NULL, NULL, 'en', 'O1', NULL,
        '<p>Oil-hardening tool steel — easy to heat treat &amp; to grind.</p>',
        'standard');

UPDATE steel SET preferred_profile_id = CASE id
    WHEN 1 THEN 101
    WHEN 2 THEN 201
    WHEN 3 THEN 301
    WHEN 4 THEN 401
    WHEN 5 THEN 501
    WHEN 6 THEN 601
    WHEN 7 THEN 702
    WHEN 8 THEN 801
    WHEN 9 THEN 901
END;

INSERT INTO standard (id, display_code) VALUES
    (1, 'ASTM A681'),
    (2, 'EN ISO 4957'),
    (3, 'ASTM A295'),
    (4, 'SAE J404');

INSERT INTO profile_standard (profile_id, standard_id) VALUES
    (702, 1),
    (703, 2),
    (801, 3),
    (801, 4),
    (901, 1);

-- ---- Names and aliases ----------------------------------------------------------------------

INSERT INTO steel_name (id, steel_id, profile_id, name, normalized_name, name_kind, standard_system, is_preferred) VALUES
    (1,  1, NULL, 'M390 Microclean',  'm390 microclean',  'trade',    NULL,     1),
    (2,  1, 101,  'Böhler M390',      'bohler m390',      'alias',    NULL,     0),
    (3,  2, NULL, 'Elmax SuperClean', 'elmax superclean', 'trade',    NULL,     1),
    (4,  2, 201,  'Elmax',            'elmax',            'alias',    NULL,     0),
    (5,  3, NULL, 'Vanax SuperClean', 'vanax superclean', 'trade',    NULL,     1),
    (6,  3, 301,  'Vanax',            'vanax',            'alias',    NULL,     0),
    (7,  4, NULL, 'CPM S30V',         'cpm s30v',         'trade',    NULL,     1),
    (8,  4, 401,  'S30V',             's30v',             'alias',    NULL,     0),
    (9,  5, NULL, 'CPM 20CV',         'cpm 20cv',         'trade',    NULL,     1),
    (10, 5, 501,  '20CV',             '20cv',             'alias',    NULL,     0),
    (11, 6, NULL, 'CTS-204P',         'cts-204p',         'trade',    NULL,     1),
    (12, 6, 601,  '204P',             '204p',             'alias',    NULL,     0),
    (13, 7, NULL, 'AISI D2',          'aisi d2',          'standard', 'AISI',   1),
    (14, 7, 702,  'D2',               'd2',               'standard', 'AISI',   0),
    (15, 7, 703,  'X153CrMoV12',      'x153crmov12',      'standard', 'EN',     0),
    (16, 7, 703,  '1.2379',           '1.2379',           'standard', 'W.Nr.',  0),
    (17, 7, NULL, 'Х12МФ',            'х12мф',            'standard', 'GOST',   0),
    (18, 7, NULL, 'SKD11',            'skd11',            'standard', 'JIS',    0),
    (19, 7, 701,  'K110',             'k110',             'trade',    NULL,     0),
    (20, 8, NULL, 'AISI 52100',       'aisi 52100',       'standard', 'AISI',   1),
    (21, 8, NULL, '100Cr6',           '100cr6',           'standard', 'EN',     0),
    (22, 8, NULL, '1.3505',           '1.3505',           'standard', 'W.Nr.',  0),
    (23, 8, NULL, 'ШХ15',             'шх15',             'standard', 'GOST',   0),
    (24, 8, NULL, 'SUJ2',             'suj2',             'standard', 'JIS',    0),
    (25, 9, NULL, 'AISI O1',          'aisi o1',          'standard', 'AISI',   1),
    (26, 9, NULL, '100MnCrW4',        '100mncrw4',        'standard', 'EN',     0),
    (27, 9, NULL, '1.2510',           '1.2510',           'standard', 'W.Nr.',  0),
    (28, 9, NULL, '9ХВГ',             '9хвг',             'standard', 'GOST',   0),
    (29, 9, NULL, 'SKS3',             'sks3',             'standard', 'JIS',    0);

-- ---- Composition, mass percent ----------------------------------------------------------------
-- value_kind: 'nominal' (value_min, repeated in value_max), 'range' (both bounds), 'max'
-- (value_max), 'min' (value_min), 'balance' and 'trace' (no bounds).

INSERT INTO composition (profile_id, element_symbol, value_kind, value_min, value_max) VALUES
    -- M390 Microclean
    (101, 'C',  'nominal', 1.90, 1.90),
    (101, 'Si', 'nominal', 0.70, 0.70),
    (101, 'Mn', 'nominal', 0.30, 0.30),
    (101, 'Cr', 'nominal', 20.00, 20.00),
    (101, 'Mo', 'nominal', 1.00, 1.00),
    (101, 'V',  'nominal', 4.00, 4.00),
    (101, 'W',  'nominal', 0.60, 0.60),
    (101, 'Fe', 'balance', NULL, NULL),
    -- Elmax SuperClean
    (201, 'C',  'nominal', 1.70, 1.70),
    (201, 'Si', 'nominal', 0.80, 0.80),
    (201, 'Mn', 'nominal', 0.30, 0.30),
    (201, 'Cr', 'nominal', 18.00, 18.00),
    (201, 'Mo', 'nominal', 1.00, 1.00),
    (201, 'V',  'nominal', 3.00, 3.00),
    (201, 'Fe', 'balance', NULL, NULL),
    -- Vanax SuperClean
    (301, 'C',  'nominal', 0.36, 0.36),
    (301, 'N',  'min',     1.50, NULL),
    (301, 'Si', 'nominal', 0.30, 0.30),
    (301, 'Mn', 'nominal', 0.20, 0.20),
    (301, 'Cr', 'nominal', 18.20, 18.20),
    (301, 'Mo', 'nominal', 1.10, 1.10),
    (301, 'V',  'nominal', 3.50, 3.50),
    (301, 'Fe', 'balance', NULL, NULL),
    -- CPM S30V
    (401, 'C',  'nominal', 1.45, 1.45),
    (401, 'Cr', 'nominal', 14.00, 14.00),
    (401, 'V',  'nominal', 4.00, 4.00),
    (401, 'Mo', 'nominal', 2.00, 2.00),
    (401, 'Cu', 'trace',   NULL, NULL),
    (401, 'Fe', 'balance', NULL, NULL),
    -- CPM 20CV
    (501, 'C',  'nominal', 1.90, 1.90),
    (501, 'Mn', 'nominal', 0.30, 0.30),
    (501, 'Si', 'nominal', 0.30, 0.30),
    (501, 'Cr', 'nominal', 20.00, 20.00),
    (501, 'Mo', 'nominal', 1.00, 1.00),
    (501, 'V',  'nominal', 4.00, 4.00),
    (501, 'W',  'nominal', 0.60, 0.60),
    (501, 'Fe', 'balance', NULL, NULL),
    -- CTS-204P
    (601, 'C',  'nominal', 1.90, 1.90),
    (601, 'Mn', 'nominal', 0.35, 0.35),
    (601, 'Si', 'nominal', 0.55, 0.55),
    (601, 'Cr', 'nominal', 20.00, 20.00),
    (601, 'Mo', 'nominal', 1.00, 1.00),
    (601, 'V',  'nominal', 4.00, 4.00),
    (601, 'W',  'nominal', 0.65, 0.65),
    (601, 'Fe', 'balance', NULL, NULL),
    -- AISI D2: Böhler K110
    (701, 'C',  'nominal', 1.55, 1.55),
    (701, 'Si', 'nominal', 0.25, 0.25),
    (701, 'Mn', 'nominal', 0.35, 0.35),
    (701, 'Cr', 'nominal', 11.30, 11.30),
    (701, 'Mo', 'nominal', 0.75, 0.75),
    (701, 'V',  'nominal', 0.75, 0.75),
    (701, 'Fe', 'balance', NULL, NULL),
    -- AISI D2: ASTM A681
    (702, 'C',  'range',   1.40, 1.60),
    (702, 'Mn', 'range',   0.10, 0.60),
    (702, 'Si', 'range',   0.10, 0.60),
    (702, 'Cr', 'range',   11.00, 13.00),
    (702, 'Mo', 'range',   0.70, 1.20),
    (702, 'V',  'range',   0.50, 1.10),
    (702, 'Ni', 'max',     NULL, 0.30),
    (702, 'Cu', 'max',     NULL, 0.25),
    (702, 'P',  'max',     NULL, 0.030),
    (702, 'S',  'max',     NULL, 0.030),
    (702, 'Fe', 'balance', NULL, NULL),
    -- AISI D2: EN ISO 4957 X153CrMoV12
    (703, 'C',  'range',   1.45, 1.60),
    (703, 'Si', 'range',   0.10, 0.60),
    (703, 'Mn', 'range',   0.20, 0.60),
    (703, 'Cr', 'range',   11.00, 13.00),
    (703, 'Mo', 'range',   0.70, 1.00),
    (703, 'V',  'range',   0.70, 1.00),
    (703, 'P',  'max',     NULL, 0.030),
    (703, 'S',  'max',     NULL, 0.030),
    (703, 'Fe', 'balance', NULL, NULL),
    -- AISI 52100: ASTM A295
    (801, 'C',  'range',   0.93, 1.05),
    (801, 'Mn', 'range',   0.25, 0.45),
    (801, 'Si', 'range',   0.15, 0.35),
    (801, 'Cr', 'range',   1.35, 1.60),
    (801, 'Ni', 'max',     NULL, 0.25),
    (801, 'Mo', 'max',     NULL, 0.10),
    (801, 'Cu', 'max',     NULL, 0.30),
    (801, 'P',  'max',     NULL, 0.025),
    (801, 'S',  'max',     NULL, 0.015),
    (801, 'Al', 'trace',   NULL, NULL),
    (801, 'Fe', 'balance', NULL, NULL),
    -- AISI O1: ASTM A681
    (901, 'C',  'range',   0.85, 1.00),
    (901, 'Mn', 'range',   1.00, 1.40),
    (901, 'Si', 'range',   0.10, 0.50),
    (901, 'Cr', 'range',   0.40, 0.70),
    (901, 'W',  'range',   0.40, 0.60),
    (901, 'V',  'max',     NULL, 0.30),
    (901, 'Ni', 'max',     NULL, 0.30),
    (901, 'P',  'max',     NULL, 0.030),
    (901, 'S',  'max',     NULL, 0.030),
    (901, 'Fe', 'balance', NULL, NULL);

-- ---- Relations between steels -------------------------------------------------------------------

INSERT INTO steel_relation (steel_id, related_steel_id, relation_type, confidence, method, source_profile_id, details) VALUES
    (1, 5, 'identical_composition', 0.98, 'composition_match',    101,  'Same nominal analysis.'),
    (5, 6, 'identical_composition', 0.97, 'composition_match',    501,  'Same nominal analysis.'),
    (1, 6, 'equivalent',            0.95, 'cross_reference',      NULL, 'Listed as interchangeable by knife makers.'),
    (2, 1, 'similar_composition',   0.72, 'composition_distance', 201,  NULL),
    (4, 2, 'similar_composition',   0.66, 'composition_distance', 401,  NULL),
    (3, 2, 'similar_composition',   0.58, 'composition_distance', 301,  NULL),
    (8, 9, 'similar_composition',   0.52, 'composition_distance', 801,  NULL);

-- ---- Heat treatment ---------------------------------------------------------------------------
-- route_kind 'sequence': the steps follow one another; any other route kind holds an independent
-- recommendation. Temperatures in °C, holding times in minutes, rates in °C/h, pressure in bar.

INSERT INTO heat_treatment (id, steel_id, route_kind, target_hardness_min, target_hardness_max, target_hardness_min_inclusive, target_hardness_max_inclusive, target_hardness_approximate, target_hardness_unit) VALUES
    (1,  1, 'sequence',       60,   62,   1,    1,    0, 'HRC'),
    (2,  1, 'recommendation', NULL, 280,  NULL, 1,    0, 'HB'),
    (3,  1, 'recommendation', NULL, NULL, NULL, NULL, 0, NULL),
    (4,  7, 'sequence',       60,   62,   1,    1,    0, 'HRC'),
    (5,  7, 'recommendation', 60,   62,   1,    1,    0, 'HRC'),
    (6,  7, 'recommendation', 58,   60,   1,    1,    1, 'HRC'),
    (7,  2, 'sequence',       58,   61,   1,    1,    0, 'HRC'),
    (8,  4, 'sequence',       58,   61,   1,    1,    1, 'HRC'),
    (9,  5, 'sequence',       59,   61,   1,    1,    0, 'HRC'),
    (10, 8, 'sequence',       60,   64,   1,    1,    0, 'HRC'),
    (11, 8, 'recommendation', NULL, 207,  NULL, 1,    0, 'HB'),
    (12, 9, 'sequence',       57,   62,   1,    1,    0, 'HRC');

-- Columns per step: temperature, holding time (per cycle or in total), heating rate, cooling rate,
-- cooling target, cooling medium, quench pressure, hardness after the step and repetitions. Each
-- quantity has min, max, min_inclusive, max_inclusive and approximate.
INSERT INTO heat_treatment_step (id, heat_treatment_id, sequence_no, operation,
        temperature_min_C, temperature_max_C, temperature_min_inclusive, temperature_max_inclusive, temperature_approximate,
        holding_time_min, holding_time_max, holding_time_min_inclusive, holding_time_max_inclusive, holding_time_approximate, holding_time_per_cycle,
        heating_rate_min_C_per_h, heating_rate_max_C_per_h, heating_rate_min_inclusive, heating_rate_max_inclusive, heating_rate_approximate,
        cooling_rate_min_C_per_h, cooling_rate_max_C_per_h, cooling_rate_min_inclusive, cooling_rate_max_inclusive, cooling_rate_approximate,
        cooling_to_min_C, cooling_to_max_C, cooling_to_min_inclusive, cooling_to_max_inclusive, cooling_to_approximate,
        cooling_medium,
        quench_pressure_min_bar, quench_pressure_max_bar, quench_pressure_min_inclusive, quench_pressure_max_inclusive, quench_pressure_approximate,
        hardness_after_min, hardness_after_max, hardness_after_min_inclusive, hardness_after_max_inclusive, hardness_after_approximate, hardness_after_unit,
        repetitions) VALUES
    -- M390: hardening sequence
    (1,  1, 1, 'preheating',
        600, 650, 1, 1, 0,   NULL, NULL, NULL, NULL, 0, 0,   NULL, 150, NULL, 1, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (2,  1, 2, 'preheating',
        850, 900, 1, 1, 0,   NULL, NULL, NULL, NULL, 0, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (3,  1, 3, 'austenitizing',
        1150, 1180, 1, 1, 0, 15, 30, 1, 1, 0, 0,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (4,  1, 4, 'quenching',
        NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0, 0, NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0,     40, 50, 1, 1, 0,
        'gas',     5, NULL, 1, NULL, 0,         NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (5,  1, 5, 'cryogenic',
        -196, -196, 1, 1, 0, 120, NULL, 1, NULL, 0, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (6,  1, 6, 'tempering',
        200, 300, 1, 1, 0,   120, 120, 1, 1, 0, 1,       NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   60, 62, 1, 1, 0, 'HRC',            2),
    -- M390: soft annealing (recommendation)
    (7,  2, 1, 'annealing',
        780, 840, 1, 1, 0,   120, 240, 1, 1, 0, 0,       100, 150, 1, 1, 0,           10, 20, 1, 1, 0,           650, 650, 1, 1, 0,
        'furnace', NULL, NULL, NULL, NULL, 0,   NULL, 280, NULL, 1, 0, 'HB',       NULL),
    -- M390: stress relieving (recommendation)
    (8,  3, 1, 'stress_relief',
        650, 650, 1, 1, 1,   120, NULL, 1, NULL, 0, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'furnace', NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    -- AISI D2: hardening sequence
    (9,  4, 1, 'preheating',
        650, 650, 1, 1, 0,   NULL, NULL, NULL, NULL, 0, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (10, 4, 2, 'austenitizing',
        1020, 1040, 1, 1, 0, 30, 30, 1, 1, 0, 0,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (11, 4, 3, 'quenching',
        NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0, 0, NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0,     NULL, 60, NULL, 1, 0,
        'oil',     NULL, NULL, NULL, NULL, 0,   63, 64, 1, 1, 1, 'HRC',            NULL),
    (12, 4, 4, 'tempering',
        180, 200, 1, 1, 0,   60, 60, 1, 1, 0, 1,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   60, 62, 1, 1, 0, 'HRC',            2),
    -- AISI D2: two tempering recommendations
    (13, 5, 1, 'tempering',
        180, 220, 1, 1, 0,   60, 120, 1, 1, 0, 0,        NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   60, 62, 1, 1, 0, 'HRC',            NULL),
    (14, 6, 1, 'tempering',
        500, 540, 1, 1, 0,   120, 120, 1, 1, 0, 1,       NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   58, 60, 1, 1, 1, 'HRC',            3),
    -- Elmax: hardening sequence
    (15, 7, 1, 'preheating',
        600, 650, 1, 1, 0,   NULL, NULL, NULL, NULL, 0, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (16, 7, 2, 'austenitizing',
        1080, 1080, 1, 1, 0, 30, 30, 1, 1, 0, 0,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (17, 7, 3, 'quenching',
        200, 550, 1, 1, 0,   NULL, NULL, NULL, NULL, 0, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, 50, NULL, 1, 0,
        'salt_bath', NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (18, 7, 4, 'tempering',
        200, 250, 1, 1, 0,   120, 120, 1, 1, 0, 1,       NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   58, 61, 1, 1, 0, 'HRC',            2),
    -- CPM S30V: hardening sequence
    (19, 8, 1, 'austenitizing',
        1060, 1060, 1, 1, 1, 30, 30, 1, 1, 1, 0,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (20, 8, 2, 'quenching',
        NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0, 0, NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0,     NULL, NULL, NULL, NULL, 0,
        'gas',     2, 2, 1, 1, 0,               NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (21, 8, 3, 'tempering',
        200, 200, 1, 1, 0,   120, 120, 1, 1, 0, 1,       NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   58, 61, 1, 1, 1, 'HRC',            2),
    -- CPM 20CV: hardening sequence
    (22, 9, 1, 'austenitizing',
        1120, 1150, 1, 1, 0, 20, 30, 1, 1, 0, 0,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (23, 9, 2, 'quenching',
        NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0, 0, NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0,     NULL, NULL, NULL, NULL, 0,
        'oil',     NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (24, 9, 3, 'tempering',
        200, 260, 1, 1, 0,   120, 120, 1, 1, 0, 1,       NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   59, 61, 1, 1, 0, 'HRC',            2),
    -- AISI 52100: hardening sequence
    (25, 10, 1, 'austenitizing',
        830, 850, 1, 1, 0,   20, 30, 1, 1, 0, 0,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (26, 10, 2, 'quenching',
        NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0, 0, NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0,     NULL, NULL, NULL, NULL, 0,
        'oil',     NULL, NULL, NULL, NULL, 0,   64, 66, 1, 1, 1, 'HRC',            NULL),
    (27, 10, 3, 'tempering',
        150, 180, 1, 1, 0,   60, 120, 1, 1, 0, 0,        NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   60, 64, 1, 1, 0, 'HRC',            NULL),
    -- AISI 52100: spheroidizing anneal (recommendation)
    (28, 11, 1, 'annealing',
        780, 800, 1, 1, 0,   240, NULL, 1, NULL, 0, 0,   NULL, NULL, NULL, NULL, 0,   NULL, 15, NULL, 1, 0,        650, 650, 1, 1, 0,
        'furnace', NULL, NULL, NULL, NULL, 0,   NULL, 207, NULL, 1, 0, 'HB',       NULL),
    -- AISI O1: hardening sequence
    (29, 12, 1, 'austenitizing',
        790, 820, 1, 1, 0,   15, 30, 1, 1, 0, 0,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        NULL,      NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (30, 12, 2, 'quenching',
        NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0, 0, NULL, NULL, NULL, NULL, 0, NULL, NULL, NULL, NULL, 0,     NULL, NULL, NULL, NULL, 0,
        'oil',     NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0, NULL,   NULL),
    (31, 12, 3, 'tempering',
        175, 260, 1, 1, 0,   60, 60, 1, 1, 0, 1,         NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,   NULL, NULL, NULL, NULL, 0,
        'air',     NULL, NULL, NULL, NULL, 0,   57, 62, 1, 1, 0, 'HRC',            2);

-- ---- Makers, their photos and the steels they work with ---------------------------------------
-- avatar_path and image_path name files under src/main/assets; Nordic Edge Studio has no avatar,
-- so its initials show.

INSERT INTO maker (id, display_name, avatar_path, country, city, phone, website, messenger, description) VALUES
    ('kuzmin-knives', 'Kuzmin Knife Workshop', 'makers/kuzmin-knives/avatar.png', 'Russia', 'Zlatoust',
        '+7 (3513) 55-01-23', 'kuzmin-knives.example', 't.me/kuzmin_knives',
        '## Hand-forged kitchen and hunting knives

A two-person workshop that grinds powder steels and forges carbon steels.

- Kitchen knives in M390 and Elmax
- Hunting knives in D2 and 52100
- Resharpening of any knife we made

Orders and lead times are listed on [our website](https://kuzmin-knives.example/orders).'),
    ('nordic-edge', 'Nordic Edge Studio', NULL, 'Finland', 'Tampere',
        '+358 40 123 4567', 'https://nordic-edge.example', '@nordic_edge',
        '## Outdoor knives made to last

We build outdoor and everyday-carry knives with a focus on corrosion resistance.

1. Stainless powder steels: Elmax, Vanax, S30V
2. Classic O1 for bushcraft blades
3. Curly birch and stabilised wood handles

See the [care guide](https://nordic-edge.example/care) before the first use.');

INSERT INTO maker_photo (id, maker_id, image_path, caption, sort_order) VALUES
    (1, 'kuzmin-knives', 'makers/kuzmin-knives/work-1.png', 'Chef''s knife, M390', 1),
    (2, 'kuzmin-knives', 'makers/kuzmin-knives/work-2.png', 'Hunting knife, D2', 2),
    (3, 'kuzmin-knives', 'makers/kuzmin-knives/work-3.png', NULL, 3),
    (4, 'nordic-edge',   'makers/nordic-edge/work-1.png',   'Bushcraft knife, O1', 1),
    (5, 'nordic-edge',   'makers/nordic-edge/work-2.png',   'Folding knife, Vanax', 2);

INSERT INTO maker_steel (maker_id, steel_stable_id) VALUES
    ('kuzmin-knives', 'bohler-m390'),
    ('kuzmin-knives', 'uddeholm-elmax'),
    ('kuzmin-knives', 'aisi-d2'),
    ('kuzmin-knives', 'aisi-52100'),
    ('nordic-edge',   'uddeholm-elmax'),
    ('nordic-edge',   'uddeholm-vanax'),
    ('nordic-edge',   'crucible-s30v'),
    ('nordic-edge',   'aisi-o1');

COMMIT;
