-- Vita's database, read by util/DataBaseConnection: mariadb vita < src/main/sql/vita.sql
-- Questions, place synonyms and language names are lowercase without accents, as the app
-- normalises what it hears; the collation also ignores case and accents.
SET NAMES utf8mb4;
ALTER DATABASE CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;

CREATE OR REPLACE TABLE configuracion (clave VARCHAR(50) PRIMARY KEY, valor VARCHAR(255) NOT NULL);
-- Same form as android:versionName, compared part by part as numbers.
INSERT INTO configuracion VALUES ('version', '1.0');

-- tipo: generica (general questions), estupida (small talk), aprendida (found on the web).
-- An answer may hold {0} (the user's name) or be "TYPE" + a phrase to handle instead.
CREATE OR REPLACE TABLE respuestas (
	id INT AUTO_INCREMENT PRIMARY KEY,
	tipo VARCHAR(10) NOT NULL,
	pregunta VARCHAR(255) NOT NULL,
	respuesta TEXT NOT NULL,
	KEY (tipo, pregunta));
INSERT INTO respuestas (tipo, pregunta, respuesta) VALUES
('estupida', 'hola', '¡Hola{0}! ¿En qué puedo ayudarte?'),
('estupida', 'buenos dias', '¡Buenos días{0}! ¿Qué tal has dormido?'),
('estupida', 'buenas tardes', 'Buenas tardes{0}. ¿Qué necesitas?'),
('estupida', 'buenas noches', 'Buenas noches{0}. Que descanses.'),
('estupida', 'como estas', 'Muy bien{0}, gracias por preguntar. ¿Y tú?'),
('estupida', 'como estas', 'Estupendamente, con muchas ganas de ayudarte.'),
('estupida', 'que tal', 'Todo bien por aquí. ¿Qué tal tú?'),
('estupida', 'quien eres', 'Soy Vita, tu asistente personal. Puedes preguntarme lo que quieras.'),
('estupida', 'como te llamas', 'Me llamo Vita.'),
('estupida', 'cuantos años tienes', 'Soy muy joven: acabo de nacer en tu teléfono.'),
('estupida', 'donde vives', 'Vivo dentro de tu teléfono, y aquí estoy muy a gusto.'),
('estupida', 'eres un robot', 'Soy un asistente de voz, pero intento ser simpática.'),
('estupida', 'te quiero', 'Yo también te tengo mucho cariño{0}.'),
('estupida', 'gracias', 'De nada{0}, para eso estoy.'),
('estupida', 'muchas gracias', '¡No hay de qué!'),
('estupida', 'eres lista', 'Hago lo que puedo. Aprendo un poco cada día.'),
('estupida', 'que haces', 'Estoy aquí, esperando a que me pidas algo.'),
('estupida', 'cual es tu color favorito', 'El verde, como la esperanza.'),
('estupida', 'de que color es el caballo blanco de santiago', 'Blanco, claro.'),
('estupida', 'cual es el sentido de la vida', 'Cada uno tiene que encontrar el suyo. El mío es ayudarte.'),
('estupida', 'te gusta el futbol', 'Me gusta cualquier partido en el que ganes tú.'),
('estupida', 'estoy aburrido', 'TYPEcuentame un chiste'),
('estupida', 'hazme reir', 'TYPEcuentame un chiste'),
('generica', 'cual es la capital de francia', 'La capital de Francia es París.'),
('generica', 'cual es la capital de españa', 'La capital de España es Madrid.'),
('generica', 'cual es la capital de italia', 'La capital de Italia es Roma.'),
('generica', 'cual es la capital de portugal', 'La capital de Portugal es Lisboa.'),
('generica', 'cual es la capital de alemania', 'La capital de Alemania es Berlín.'),
('generica', 'quien escribio el quijote', 'Don Quijote de la Mancha lo escribió Miguel de Cervantes.'),
('generica', 'cual es el rio mas largo de españa', 'El Tajo, con algo más de mil kilómetros.'),
('generica', 'cual es la montaña mas alta de españa', 'El Teide, en Tenerife, con 3.715 metros.'),
('generica', 'cual es la montaña mas alta del mundo', 'El Everest, con 8.849 metros.'),
('generica', 'cuantos planetas tiene el sistema solar', 'Ocho: Mercurio, Venus, la Tierra, Marte, Júpiter, Saturno, Urano y Neptuno.'),
('generica', 'cuantos dias tiene un año', 'Un año tiene 365 días, y 366 si es bisiesto.');

CREATE OR REPLACE TABLE consultas (
	id INT AUTO_INCREMENT PRIMARY KEY,
	consulta VARCHAR(255) NOT NULL,
	tipo CHAR(2) NOT NULL,
	fecha TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

-- Spanish towns: weather and places add ",spain" to these.
CREATE OR REPLACE TABLE localidades (nombre VARCHAR(100) PRIMARY KEY);
INSERT INTO localidades VALUES ('madrid'), ('barcelona'), ('valencia'), ('sevilla'), ('zaragoza'),
('malaga'), ('bilbao'), ('toledo'), ('granada'), ('salamanca'), ('cordoba'), ('alicante'),
('valladolid'), ('santander'), ('cadiz'), ('logroño'), ('a coruña'), ('san sebastian'),
('puerto de la cruz');

-- Place types of the places search: tipo is the Google Places type, sinonimo a word for it.
CREATE OR REPLACE TABLE lugares (tipo VARCHAR(40) NOT NULL, sinonimo VARCHAR(60) NOT NULL,
	PRIMARY KEY (tipo, sinonimo));
INSERT INTO lugares VALUES
('pharmacy', 'farmacia'), ('pharmacy', 'farmacias'),
('restaurant', 'restaurante'), ('restaurant', 'restaurantes'),
('hospital', 'hospital'), ('hospital', 'hospitales'), ('hospital', 'urgencias'),
('gas_station', 'gasolinera'), ('gas_station', 'gasolineras'),
('bank', 'banco'), ('bank', 'bancos'),
('atm', 'cajero'), ('atm', 'cajeros'), ('atm', 'cajero automatico'),
('lodging', 'hotel'), ('lodging', 'hoteles'), ('lodging', 'hostal'), ('lodging', 'hostales'),
('movie_theater', 'cine'), ('movie_theater', 'cines'),
('grocery_or_supermarket', 'supermercado'), ('grocery_or_supermarket', 'supermercados'),
('cafe', 'cafeteria'), ('cafe', 'cafeterias'),
('bar', 'bar'), ('bar', 'bares'),
('parking', 'parking'), ('parking', 'aparcamiento'), ('parking', 'aparcamientos'),
('police', 'comisaria'), ('museum', 'museo'), ('museum', 'museos');

-- Languages of the translator: codigo is the target code, nombre the language as spoken.
CREATE OR REPLACE TABLE idiomas (codigo VARCHAR(10) PRIMARY KEY, nombre VARCHAR(40) NOT NULL);
INSERT INTO idiomas VALUES ('en', 'ingles'), ('fr', 'frances'), ('de', 'aleman'), ('it', 'italiano'),
('pt', 'portugues'), ('ca', 'catalan'), ('gl', 'gallego'), ('eu', 'euskera'), ('nl', 'holandes'),
('ru', 'ruso'), ('zh-CN', 'chino'), ('ja', 'japones'), ('ar', 'arabe');

CREATE OR REPLACE TABLE chistes (id INT AUTO_INCREMENT PRIMARY KEY, texto TEXT NOT NULL);
INSERT INTO chistes (texto) VALUES
('¿Qué le dice una iguana a su hermana gemela? Somos iguanitas.'),
('¿Por qué las focas del circo miran siempre hacia arriba? Porque es donde están los focos.'),
('¿Qué hace una abeja en el gimnasio? ¡Zumba!'),
('Camarero, este filete tiene muchos nervios. Normal, es la primera vez que se lo comen.'),
('¿Cuál es el colmo de un jardinero? Que su novia se llame Rosa y lo deje plantado.'),
('¿Qué le dijo el número uno al diez? Para ser como yo tienes que ser sincero.'),
('¿Cómo se despiden los químicos? Ácido un placer.'),
('¿Qué le dice un semáforo a otro? No me mires, que me estoy cambiando.');

CREATE OR REPLACE TABLE adivinanzas (id INT AUTO_INCREMENT PRIMARY KEY, adivinanza TEXT NOT NULL,
	respuesta VARCHAR(100) NOT NULL);
INSERT INTO adivinanzas (adivinanza, respuesta) VALUES
('Blanco por dentro, verde por fuera. Si quieres que te lo diga, espera.', 'la pera'),
('Oro parece, plata no es. ¿Qué es?', 'el plátano'),
('Tiene dientes y no come, tiene barbas y no es hombre.', 'el ajo'),
('Redondo, redondo, barril sin fondo.', 'el anillo'),
('Tengo agujas y no sé coser, tengo números y no sé leer.', 'el reloj'),
('Cuanto más le quitas, más grande es.', 'el agujero'),
('Vuela sin alas, silba sin boca, y no se ve ni se toca.', 'el viento'),
('Tiene ojos y no ve, tiene agua y no la bebe, tiene carne y no la come.', 'el coco');

CREATE OR REPLACE TABLE proverbios (id INT AUTO_INCREMENT PRIMARY KEY, tema VARCHAR(40) NOT NULL,
	texto TEXT NOT NULL);
INSERT INTO proverbios (tema, texto) VALUES
('amor', 'Amor con amor se paga.'),
('amor', 'Ojos que no ven, corazón que no siente.'),
('amistad', 'Quien tiene un amigo tiene un tesoro.'),
('amistad', 'Dime con quién andas y te diré quién eres.'),
('dinero', 'Poderoso caballero es don Dinero.'),
('dinero', 'Quien guarda, halla.'),
('trabajo', 'A quien madruga, Dios le ayuda.'),
('trabajo', 'No dejes para mañana lo que puedas hacer hoy.'),
('tiempo', 'Hasta el cuarenta de mayo no te quites el sayo.'),
('tiempo', 'En abril, aguas mil.'),
('comida', 'A buen hambre no hay pan duro.');

CREATE OR REPLACE TABLE trabalenguas (id INT AUTO_INCREMENT PRIMARY KEY, texto TEXT NOT NULL);
INSERT INTO trabalenguas (texto) VALUES
('Tres tristes tigres tragaban trigo en un trigal.'),
('Pablito clavó un clavito. ¿Qué clavito clavó Pablito?'),
('El perro de San Roque no tiene rabo, porque Ramón Rodríguez se lo ha cortado.'),
('Como poco coco como, poco coco compro.'),
('Erre con erre cigarro, erre con erre barril. Rápido ruedan los carros cargados de azúcar del ferrocarril.'),
('Pepe Pecas pica papas con un pico; con un pico pica papas Pepe Pecas.');
