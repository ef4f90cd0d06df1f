-- Databases, tables, rows and users that the samples read.
-- Loading it again starts both databases afresh.

DROP DATABASE IF EXISTS test;
CREATE DATABASE test CHARACTER SET utf8mb4;
DROP DATABASE IF EXISTS en;
CREATE DATABASE en CHARACTER SET utf8mb4;

CREATE USER IF NOT EXISTS 'report_user'@'%' IDENTIFIED BY 'YOUR_DB_PASSWORD';
CREATE USER IF NOT EXISTS 'DB_USER'@'%' IDENTIFIED BY 'DB_PASSWORD';
CREATE USER IF NOT EXISTS 'db_user'@'%' IDENTIFIED BY 'db_password';
GRANT SELECT ON test.* TO 'report_user'@'%';
GRANT SELECT ON test.* TO 'DB_USER'@'%';
GRANT SELECT ON en.* TO 'DB_USER'@'%';
GRANT SELECT ON en.* TO 'db_user'@'%';

USE test;

-- 200 addresses: more than the 160 of pages 1 to 5, so page 6 switches layout.
CREATE TABLE PostTable (
  zip_code VARCHAR(8) NOT NULL,
  area VARCHAR(40) NOT NULL,
  address VARCHAR(80) NOT NULL
);
INSERT INTO PostTable
SELECT CONCAT(100 + seq, '-', LPAD(seq * 37 % 10000, 4, '0')),
       ELT(1 + seq % 4, '東京都千代田区', '大阪府大阪市北区', '愛知県名古屋市中区', '福岡県福岡市博多区'),
       CONCAT(ELT(1 + seq % 5, '丸の内', '梅田', '栄', '博多駅前', '本町'), 1 + seq % 9, '丁目', seq, '番地')
FROM seq_1_to_200;

CREATE TABLE MitsumoriHeader (
  m_no VARCHAR(10) PRIMARY KEY,
  customer VARCHAR(60) NOT NULL,
  t_name VARCHAR(40) NOT NULL,
  m_date DATE NOT NULL,
  ttl_mny INT NOT NULL,
  tax_mny INT NOT NULL
);
INSERT INTO MitsumoriHeader VALUES
  ('M0001', '株式会社サンプル商事', '山田 太郎', '2026-12-01', 55000, 5000),
  ('M0002', '有限会社テスト工業', '佐藤 花子', '2026-12-05', 132000, 12000);

CREATE TABLE MitsumoriDetail (
  m_no VARCHAR(10) NOT NULL,
  line_no INT NOT NULL,
  s_no VARCHAR(10) NOT NULL,
  s_name VARCHAR(60) NOT NULL,
  amount INT NOT NULL,
  unit_price INT NOT NULL,
  sum_mny INT NOT NULL,
  PRIMARY KEY (m_no, line_no)
);
INSERT INTO MitsumoriDetail VALUES
  ('M0001', 1, 'A-100', 'ボールペン（黒）', 100, 120, 12000),
  ('M0001', 2, 'B-200', 'ノート A4', 50, 300, 15000),
  ('M0001', 3, 'C-300', 'ファイルボックス', 20, 1150, 23000),
  ('M0002', 1, 'D-110', 'コピー用紙 500枚', 40, 500, 20000),
  ('M0002', 2, 'E-220', 'トナーカートリッジ', 4, 8000, 32000),
  ('M0002', 3, 'F-330', 'ホワイトボード', 2, 15000, 30000),
  ('M0002', 4, 'G-440', '付箋セット', 100, 180, 18000),
  ('M0002', 5, 'H-550', 'デスクライト', 4, 5000, 20000);

-- img1 and img2 name blank placeholder images beside the definition files.
CREATE TABLE Koukoku (
  s_name VARCHAR(60) NOT NULL,
  `catch` VARCHAR(80) NOT NULL,
  s_code VARCHAR(13) NOT NULL,
  uri_monku VARCHAR(80) NOT NULL,
  setsumei VARCHAR(200) NOT NULL,
  kakaku VARCHAR(20) NOT NULL,
  img1 VARCHAR(40) NOT NULL,
  img2 VARCHAR(40) NOT NULL
);
INSERT INTO Koukoku VALUES
  ('ハンディ扇風機', '夏の外出に涼しい風を', '4901234567894', '今なら送料無料', '手のひらに収まる小型サイズ。充電式で約8時間使えます。', '1,980円', 'sample1.png', 'sample2.png'),
  ('保温マグカップ', '温かさが長く続く', '4512345678906', '数量限定の特別価格', '真空二重構造で飲み物の温度を保ちます。', '2,480円', 'sample2.png', 'sample1.png');

USE en;

CREATE TABLE ZipCodes (
  ZipCode VARCHAR(10) NOT NULL,
  City VARCHAR(40) NOT NULL,
  State VARCHAR(20) NOT NULL
);
INSERT INTO ZipCodes
SELECT LPAD(10000 + seq * 391 % 89999, 5, '0'),
       ELT(1 + seq % 5, 'Springfield', 'Riverside', 'Franklin', 'Greenville', 'Fairview'),
       ELT(1 + seq % 4, 'California', 'Texas', 'New York', 'Ohio')
FROM seq_1_to_200;

CREATE TABLE InvoiceHeader (
  InvoiceNo VARCHAR(10) PRIMARY KEY,
  CustomerName VARCHAR(60) NOT NULL,
  Representative VARCHAR(40) NOT NULL,
  Total INT NOT NULL,
  Tax INT NOT NULL
);
INSERT INTO InvoiceHeader VALUES
  ('INV-001', 'Sample Trading Inc.', 'John Smith', 55000, 5000),
  ('INV-002', 'Test Industries Ltd.', 'Mary Jones', 132000, 12000);

CREATE TABLE InvoiceDetail (
  InvoiceNo VARCHAR(10) NOT NULL,
  LineNo INT NOT NULL,
  ModelNumber VARCHAR(10) NOT NULL,
  ModelName VARCHAR(60) NOT NULL,
  Qty INT NOT NULL,
  UnitPrice INT NOT NULL,
  Amount INT NOT NULL,
  PRIMARY KEY (InvoiceNo, LineNo)
);
INSERT INTO InvoiceDetail VALUES
  ('INV-001', 1, 'A-100', 'Ballpoint pen (black)', 100, 120, 12000),
  ('INV-001', 2, 'B-200', 'Notebook A4', 50, 300, 15000),
  ('INV-001', 3, 'C-300', 'File box', 20, 1150, 23000),
  ('INV-002', 1, 'D-110', 'Copy paper 500 sheets', 40, 500, 20000),
  ('INV-002', 2, 'E-220', 'Toner cartridge', 4, 8000, 32000),
  ('INV-002', 3, 'F-330', 'Whiteboard', 2, 15000, 30000),
  ('INV-002', 4, 'G-440', 'Sticky notes set', 100, 180, 18000),
  ('INV-002', 5, 'H-550', 'Desk lamp', 4, 5000, 20000);

CREATE TABLE AdvertisingInfomation (
  ProductName VARCHAR(60) NOT NULL,
  Catchphrase VARCHAR(80) NOT NULL,
  ItemCode VARCHAR(13) NOT NULL,
  SalesComplaint VARCHAR(80) NOT NULL,
  Description VARCHAR(200) NOT NULL,
  Price VARCHAR(20) NOT NULL,
  image1 VARCHAR(40) NOT NULL,
  image2 VARCHAR(40) NOT NULL
);
INSERT INTO AdvertisingInfomation VALUES
  ('Handy Fan', 'A cool breeze wherever you go', '4901234567894', 'Free shipping now', 'Fits in your palm. Rechargeable, runs about 8 hours.', '$19.80', 'sample1.png', 'sample2.png'),
  ('Thermal Mug', 'Keeps it warm for longer', '4512345678906', 'Limited special price', 'Double vacuum walls keep your drink at its temperature.', '$24.80', 'sample2.png', 'sample1.png');
