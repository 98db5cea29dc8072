CREATE TABLE IF NOT EXISTS tb_barcode_pool (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bar_encrypt_code VARCHAR(255),
    bar_encrypt_input_code VARCHAR(255),
    box_scan_encrypt_code VARCHAR(255),
    box_input_encrypt_code VARCHAR(255),
    bottle_scan_encrypt_code VARCHAR(255),
    bottle_input_encrypt_code VARCHAR(255)
);
