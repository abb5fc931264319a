#!/usr/bin/env python3
"""Stand-in for the app's PHP API, which can't be had here. Answers GET on the four endpoints
the screens call with {"success": <any rows>, "data": [rows]} from a SQLite database
(schema.sql beside this file). Settings: API_PORT (default 8080, as PUBLIC_API_URL says) and
API_DB (default api.db beside this file)."""
import json
import os
import sqlite3
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DB = os.environ.get("API_DB", os.path.join(HERE, "api.db"))
TABLES = {"/view_developer.php": "developer", "/user_notification.php": "notification",
          "/view_support.php": "support", "/view_tutorial.php": "tutorial"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        table = TABLES.get(self.path.split("?")[0])
        if table is None:
            self.send_error(404)
            return
        db = sqlite3.connect(DB)
        db.row_factory = sqlite3.Row
        try:
            rows = [dict(row) for row in db.execute("SELECT * FROM " + table + " ORDER BY rowid")]
        finally:
            db.close()
        body = json.dumps({"success": bool(rows), "data": rows}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    db = sqlite3.connect(DB)
    with open(os.path.join(HERE, "schema.sql")) as schema:
        db.executescript(schema.read())
    db.close()
    ThreadingHTTPServer(("127.0.0.1", int(os.environ.get("API_PORT", "8080"))), Handler).serve_forever()
