#!/usr/bin/env bash
# Makes, once, the TLS material shared by the stand-in IM server (stubs/server) and the app:
#   src/main/assets/chatServer.crt   the server's self-signed certificate, the app's only trust anchor
#   src/main/assets/chatClient.p12   the client's key and certificate (password as SSLContextFactory gives it)
#   stubs/server/certs/server.p12    the server's key and certificate (link and HTTPS)
#   stubs/server/certs/chatClient.crt the client certificate that the link server trusts
#   stubs/server/certs/http-trust.p12 a trust store holding chatServer.crt, for HTTPS clients on the JVM
# Existing files are kept; pass --force to make them anew.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
ASSETS="$HERE/../../src/main/assets"
CERTS="$HERE/certs"
CLIENT_PASS='<client-keystore-password>'   # SSLContextFactory.C_JKS_PASS
SERVER_PASS='stub-server-pass'             # StubServer.SERVER_PASS
TRUST_PASS='changeit'
mkdir -p "$ASSETS" "$CERTS"
if [ "${1:-}" != "--force" ] && [ -f "$ASSETS/chatServer.crt" ] && [ -f "$ASSETS/chatClient.p12" ] && [ -f "$CERTS/server.p12" ]; then
  echo "certificates already made (use --force to make them anew)"; exit 0
fi
rm -f "$ASSETS/chatServer.crt" "$ASSETS/chatClient.p12" "$CERTS/server.p12" "$CERTS/chatClient.crt" "$CERTS/http-trust.p12"
KT="keytool -J-Dkeystore.pkcs12.legacy"
$KT -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 7300 \
    -dname "CN=127.0.0.1, O=Stand-in IM server" -ext SAN=ip:127.0.0.1,dns:localhost \
    -storetype PKCS12 -keystore "$CERTS/server.p12" -storepass "$SERVER_PASS" -keypass "$SERVER_PASS"
$KT -exportcert -rfc -alias server -keystore "$CERTS/server.p12" -storepass "$SERVER_PASS" -file "$ASSETS/chatServer.crt"
$KT -genkeypair -alias client -keyalg RSA -keysize 2048 -validity 7300 \
    -dname "CN=im-client, O=Stand-in IM client" \
    -storetype PKCS12 -keystore "$ASSETS/chatClient.p12" -storepass "$CLIENT_PASS" -keypass "$CLIENT_PASS"
$KT -exportcert -rfc -alias client -keystore "$ASSETS/chatClient.p12" -storepass "$CLIENT_PASS" -file "$CERTS/chatClient.crt"
$KT -importcert -noprompt -alias stubserver -file "$ASSETS/chatServer.crt" \
    -storetype PKCS12 -keystore "$CERTS/http-trust.p12" -storepass "$TRUST_PASS"
echo "made $ASSETS/chatServer.crt, $ASSETS/chatClient.p12 and $CERTS/{server.p12,chatClient.crt,http-trust.p12}"
