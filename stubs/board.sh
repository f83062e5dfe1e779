#!/bin/sh
# Stand-in (stubs/) for the board that runs the VM: plays it on a pseudo-terminal.
# Usage: stubs/board.sh PORT TRACE
# PORT becomes a link to the pseudo-terminal; once the proxy opens it, the board sends the TRACE
# file, waits a second, then hangs up, which ends the proxy's run. Needs socat.
exec socat pty,raw,echo=0,link="$1",wait-slave SYSTEM:"cat '$2'; sleep 1"
