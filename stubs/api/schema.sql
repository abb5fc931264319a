-- Tables of the API stand-in (server.py), one per endpoint, with the columns the screens read.
CREATE TABLE IF NOT EXISTS developer (bio TEXT, telegram TEXT, whatsapp TEXT, github TEXT, facebook TEXT);
CREATE TABLE IF NOT EXISTS notification (message TEXT, created_at TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE IF NOT EXISTS support (question_descr TEXT, answer_descr TEXT);
-- url holds a JSON array of links written as text, e.g. ["https://a.example/1","https://a.example/2"].
CREATE TABLE IF NOT EXISTS tutorial (url TEXT);
