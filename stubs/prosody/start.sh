#!/bin/bash
# Starts the stand-in chat server (Debian's prosody) from stubs/prosody/prosody.cfg.lua in a temp
# dir and waits until its client port answers.
# usage: stubs/prosody/start.sh [PORT] [DOMAIN]
#   PORT   = ApiConfig import (default 5220), DOMAIN = ApiConfig appid (default YOUR_APP_ID)
# Prints the temp dir; the clients' trust store is DIR/certs/trust.jks; stop with: kill $(cat DIR/prosody.pid)
set -e
PORT=${1:-5220}
DOMAIN=${2:-YOUR_APP_ID}
HERE=$(cd "$(dirname "$0")" && pwd)
DIR=$(mktemp -d /tmp/prosody.XXXXXX); mkdir -p "$DIR/certs"
# a certificate of its own for DOMAIN, and a trust store holding it for the clients (XMPP_TRUSTSTORE)
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=$DOMAIN" -addext "subjectAltName=DNS:$DOMAIN" \
    -keyout "$DIR/certs/$DOMAIN.key" -out "$DIR/certs/$DOMAIN.crt" 2>/dev/null
keytool -importcert -noprompt -alias "$DOMAIN" -file "$DIR/certs/$DOMAIN.crt" -keystore "$DIR/certs/trust.jks" \
    -storetype JKS -storepass changeit >/dev/null 2>&1
sed -e "s#@PORT@#$PORT#g" -e "s#@DOMAIN@#$DOMAIN#g" -e "s#@DATA@#$DIR#g" "$HERE/prosody.cfg.lua" > "$DIR/prosody.cfg.lua"
nohup prosody --config "$DIR/prosody.cfg.lua" -F > "$DIR/stdout.log" 2>&1 &
echo $! > "$DIR/prosody.pid"
for i in $(seq 1 50); do
    if (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null; then echo "$DIR"; exit 0; fi
    sleep 0.2
done
echo "prosody did not open port $PORT; see $DIR/stdout.log $DIR/prosody.err" >&2
cat "$DIR/stdout.log" >&2
exit 1
