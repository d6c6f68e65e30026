#!/usr/bin/env bash
# Builds everything and runs every test from a clean checkout: installs the Debian packages the build needs
# (aapt v1, the API-29 framework-res.apk it links against, unzip) where they are missing, then runs Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}" >/dev/null
fi
exec mvn -B -ntp install "$@"
