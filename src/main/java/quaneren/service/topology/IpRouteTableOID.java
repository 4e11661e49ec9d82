package quaneren.service.topology;

/**
 * Column OIDs of the standard MIB-II ipRouteTable. They are walked or suffixed with a row index,
 * never read as scalars, and unlike OIDsLib they carry a leading dot. The file's own comments on
 * the metric and mask columns describe one particular device layout, not the standard meaning.
 */
class IpRouteTableOID {
	
	////
	//路由表数据
	// 目的地址: 网络目的地址. 0表示默认路由.  
	public static final String ipRouteDest_OID			= ".1.3.6.1.2.1.4.21.1.1";
	// 路由器接口索引: 每个路由器接口都是直接通过一个100Mb'sEthernet（以太网）Link（链路）相连的  
	public static final String ipRouteIfIndex_OID	= ".1.3.6.1.2.1.4.21.1.2";
	// IP 路由器度量: 在一个网段有模块上有三个路由器接口, 每一个被分配一个度量值.  
	public static final String ipRouteMetric1_OID	= ".1.3.6.1.2.1.4.21.1.3";
	// IP 路由器度量 2, 未使用   
	public static final String ipRouteMetric2_OID	= ".1.3.6.1.2.1.4.21.1.4";
	// IP 路由器度量 3, 未使用   
	public static final String ipRouteMetric3_OID	= ".1.3.6.1.2.1.4.21.1.5";
	// IP 路由器度量 4, 未使用   
	public static final String ipRouteMetric4_OID	= ".1.3.6.1.2.1.4.21.1.6";
	// 物理地址分配一个下一跳路由器接口  
	public static final String ipRouteNextHop_OID	= ".1.3.6.1.2.1.4.21.1.7";
	// 有效路由类型.  
	public static final String ipRouteType_OID		= ".1.3.6.1.2.1.4.21.1.8";
	// 路由协议, 路由信息 定义的协议....  
	public static final String ipRouteProto_OID		= ".1.3.6.1.2.1.4.21.1.9";
	// 从上一次更新开始, 对于路由信息经过了多长时间. 重新启动后该对象被初始化, 到那时该对象显示为超时 ()). 没有路由信息一旦更新, 便将对象的创建时间和路由的创建一起保存.  
	public static final String ipRouteAge_OID			= ".1.3.6.1.2.1.4.21.1.10";
	// 子网掩码通常是为特定的某个系列的IP地址定义的进行相关联.没必要回复这里承载的地址.  
	public static final String ipRouteMask_OID		= ".1.3.6.1.2.1.4.21.1.11";
	// IP 路由器度量 5 未使用   
	public static final String ipRouteMetric5_OID	= ".1.3.6.1.2.1.4.21.1.12";
	// 其他关于该路由的信息. 该OID表示为"0.0"的话, 就是关于路由的信息没有到达.  
	public static final String ipRouteInfo_OID		= ".1.3.6.1.2.1.4.21.1.13";
}
