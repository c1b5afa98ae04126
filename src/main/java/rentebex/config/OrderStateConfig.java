package rentebex.config;

/**
 * 订单状态：0等待发货，1已发货，2待处理（见PayOrderIDHandler）。
 */
public class OrderStateConfig {
    /** 无效订单 */
    public static final int ERROR = -1;
}
