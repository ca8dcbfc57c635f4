-- Stand-in markets (stubs/): their pages are served by the stand-in site on port 80 of this machine,
-- hence dominio 'localhost'. Open all day.
REPLACE INTO bolsa.mercados (id_mercado, nombre, hora_de_inicio, hora_de_cierre, uso_horario, dominio, pagina)
VALUES ('IBEX', 'Ibex 35', '00:00', '23:59', 1, 'localhost', '/ibex.html'),
	('DAX', 'Dax', '00:00', '23:59', 1, 'localhost', '/dax.html');
