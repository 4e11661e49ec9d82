package quaneren.test;

import quaneren.service.tools.Ping;
import quaneren.service.tools.PortConnect;

public class TestPing {

	public static void main(String[] args) {
		// args[0] is the host to ping, args[1] the host whose port 80 is checked.
		System.out.println(new Ping().ping(args.length>0?args[0]:"172.16.254.4"));
		System.out.println(new PortConnect().connect(args.length>1?args[1]:"203.0.113.10", "80"));
	}
}
