#!/bin/sh
# The stand-in's TLS certificate for the older screens' JSON-RPC host (the name that
# stubs/server/hosts gives this machine) and Twitter's API host (which the stand-in's SOCKS proxy
# takes to its TLS port): a self-signed key in <dir>/server.p12, which the
# stand-in serves on its TLS port, and the certificate alone in <dir>/trust.p12, the trust store of
# the JVM that runs the app. Made once per folder. Usage: stubs/server/tls.sh <dir>
set -e
dir=$1
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=www.shop.example" \
    -ext "SAN=dns:www.shop.example,dns:api.twitter.com" -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit >/dev/null 2>&1
keytool -exportcert -alias stub -keystore "$dir/server.p12" -storepass changeit -file "$dir/stub.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file "$dir/stub.cer" -storetype PKCS12 \
    -keystore "$dir/trust.p12" -storepass changeit >/dev/null 2>&1
