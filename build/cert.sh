#!/usr/bin/env bash
# Makes the backend stand-in's HTTPS key (SAN: every name in build/hosts) and a trust store with its certificate, in target/.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; mkdir -p $t
[ -f $t/backend-trust.p12 ] && exit 0
rm -f $t/backend.p12 $t/backend.crt
san=$(awk '$1=="127.0.0.1"{for(i=2;i<=NF;i++) printf "%sdns:%s", (i>2?",":""), $i}' build/hosts)
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.coachapp.example \
  -ext "SAN=$san" -keystore $t/backend.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore $t/backend.p12 -storepass changeit -file $t/backend.crt
keytool -importcert -noprompt -alias backend -file $t/backend.crt -keystore $t/backend-trust.p12 -storetype PKCS12 -storepass changeit
