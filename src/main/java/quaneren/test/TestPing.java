package quaneren.test;

import quaneren.service.tools.Ping;
import quaneren.service.tools.PortConnect;

public class TestPing {

	public static void main(String[] args) {
		// Both checks target fixed hosts, not arguments.
		System.out.println(new Ping().ping("172.16.254.4"));
		System.out.println(new PortConnect().connect("203.0.113.10", "80"));
	}
}
