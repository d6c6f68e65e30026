#!/usr/bin/env bash
# Starts the app as Android starts it, under Robolectric, against the stand-in server (stubs/server):
#   bash tools/start.sh            first start: the permission prompt, the guide, the login screen
#   bash tools/start.sh account    with a stored account: logs in once through the login screen's own code,
#                                  then starts again from the launcher and ends on the main screen
#   bash tools/start.sh MODE DIR   the same, with the stand-in server holding the mini-programs of DIR
#                                  (one folder each, see README; e.g. src/test/resources/applets)
# The runner is src/test/java/com/lorvidor/italk/StartApp.java (surefire runs it alone). It prints each activity
# that comes to the front ("[start] front: ..."); PNGs of the screens go to modules/app/target/screens/.
# The whole Maven output is kept in modules/app/target/start.log.
set -uo pipefail
cd "$(dirname "$0")/.."
mode=${1:-first}
case "$mode" in
  first|account) ;;
  *) echo "usage: bash tools/start.sh [first|account] [mini-programs folder]" >&2; exit 2 ;;
esac
applets=
if [ $# -ge 2 ]; then
  applets=$(cd "$2" && pwd) || exit 2
fi
rm -rf modules/app/target/screens
mkdir -p modules/app/target
mvn -B -ntp -q ${MVN_ARGS:-} -pl modules/app -am verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.mode="$mode" ${applets:+-Dstub.applets="$applets"} > modules/app/target/start.log 2>&1
rc=$?
sed 's/\x1b\[[0-9;]*m//g' modules/app/target/start.log | grep -E '^\[start\]|^\[stub-server\]|Tests run:|<<<|^\[ERROR\] [^ ]' | head -60
echo "start.sh: $mode start $([ $rc = 0 ] && echo done || echo "FAILED (rc=$rc, see modules/app/target/start.log)")"
exit $rc
