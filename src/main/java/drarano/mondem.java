package drarano;

// use gcc -I /java/sdk1.5/include -I /java/sdk1.5/include/linux  -I /java/sdk1.5/javah  -shared -o libmondem.so mondem.c

// use javah mondem生成头文件
//  javah generates C header and source files from Java classes.
//    These files are used to implement native methods.

//javah -classpath . drarano.mondem
// 重新生成so
// gcc -I /usr/lib/java/include -I/usr/lib/java/include/linux -I./javah -shared -o libmondem.so mondem.c 

// java -Djava.library.path="./" drarano.mondem


public class mondem {

	/**
	 * Native entry points resolved from libmondem once the static block has loaded it; these
	 * signatures must match the C header produced by javah.
	 */
	public native int MonInitModem(String sPort, int nBaudrate);
	public native int MonSendMsg(int flg,String strPhonm,String strMsg);
	public native String[] MonGetMsg(int flg);
	public native int MonCloseModem();
	
	static {
		try{
			// A load failure is only printed, so the class still initialises and later native
			// calls throw UnsatisfiedLinkError.
			System.loadLibrary("mondem");
		} catch (UnsatisfiedLinkError err) {
			System.out.println("Init libmondem.so error");
		}
	}
	
	public static void main(String[] args) {
	}

}
