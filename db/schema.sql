-- Base de datos del actualizador; la carga una vez el administrador de MariaDB.
CREATE DATABASE IF NOT EXISTS bolsa CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'bolsa'@'localhost' IDENTIFIED BY 'bolsa';
GRANT ALL PRIVILEGES ON bolsa.* TO 'bolsa'@'localhost';
USE bolsa;

CREATE TABLE IF NOT EXISTS mercados (
	id_mercado VARCHAR(64) NOT NULL PRIMARY KEY,
	nombre TEXT,
	volumen TEXT,
	cotizacion TEXT,
	cotizacion_inicio TEXT,
	cambio TEXT,
	cambio_porc TEXT,
	minimo_sesion TEXT,
	maximo_sesion TEXT,
	hora_de_inicio TEXT,
	hora_de_cierre TEXT,
	uso_horario INT,
	actualizacion_fecha TEXT,
	actualizacion_hora TEXT,
	dominio TEXT,
	pagina TEXT
);

CREATE TABLE IF NOT EXISTS entidades (
	id_entidad VARCHAR(64) NOT NULL PRIMARY KEY,
	id_mercado TEXT,
	nombre TEXT,
	ultima FLOAT,
	variacion_porc TEXT,
	variacion TEXT,
	volumen TEXT,
	renta TEXT,
	capitalizacion TEXT,
	per TEXT
);

CREATE TABLE IF NOT EXISTS puntuaciones (
	id_puntuacion VARCHAR(64) NOT NULL PRIMARY KEY,
	alias TEXT,
	origen TEXT,
	puntuacion FLOAT
);
