#!/usr/bin/python3
# snmpd "pass" handler of the SNMP stand-in: serves ipRouteTable (.1.3.6.1.2.1.4.21) from
# /proc/net/route and ipAdEntReasmMaxSize (.1.3.6.1.2.1.4.20.1.5) for each IPv4 address.
# Called as: ip_tables.py -g|-n OID; prints OID, type and value, or nothing.
import os, socket, struct, subprocess, sys

ROUTE = (1, 3, 6, 1, 2, 1, 4, 21, 1)
REASM = (1, 3, 6, 1, 2, 1, 4, 20, 1, 5)


def ip(hexaddr):
    return socket.inet_ntoa(struct.pack("<I", int(hexaddr, 16)))


def rows():
    found = {}
    with open("/proc/net/route") as f:
        for line in f.readlines()[1:]:
            iface, dest, gw, flags, _, _, metric, mask = line.split()[:8]
            index = tuple(int(x) for x in ip(dest).split("."))
            if index in found:
                continue
            with open("/sys/class/net/%s/ifindex" % iface) as ifx:
                ifindex = ifx.read().strip()
            indirect = int(flags, 16) & 0x2
            columns = [("ipaddress", ip(dest)), ("integer", ifindex), ("integer", metric),
                       ("integer", "-1"), ("integer", "-1"), ("integer", "-1"), ("ipaddress", ip(gw)),
                       ("integer", "4" if indirect else "3"), ("integer", "2"), ("integer", "0"),
                       ("ipaddress", ip(mask)), ("integer", "-1"), ("objectid", ".0.0")]
            for column, value in enumerate(columns, 1):
                found[ROUTE + (column,) + index] = value
    out = subprocess.run(["ip", "-4", "-o", "addr", "show"], capture_output=True, text=True).stdout
    for line in out.splitlines():
        address = line.split()[3].split("/")[0]
        found[REASM + tuple(int(x) for x in address.split("."))] = ("integer", "65535")
    return found


def main():
    mode, oid = sys.argv[1], tuple(int(x) for x in sys.argv[2].strip(".").split("."))
    # every registration is one column: answers stay inside the column asked about
    table = dict((k, v) for k, v in rows().items() if k[:len(REASM)] == oid[:len(REASM)])
    if mode == "-g":
        match = oid if oid in table else None
    else:
        later = sorted(k for k in table if k > oid)
        match = later[0] if later else None
    if match is not None:
        kind, value = table[match]
        print("." + ".".join(str(x) for x in match))
        print(kind)
        print(value)


if __name__ == "__main__":
    main()
