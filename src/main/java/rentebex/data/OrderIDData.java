/*
 * Plain record of one payment order, filled entirely through the constructor; every field is
 * public and mutable, so callers read and change them directly.
 */
package rentebex.data;

/**
 * 订单数据，state见PayOrderIDHandler（0等待发货，1已发货）与OrderStateConfig。
 */
public class OrderIDData {
    public String orderId;
    public int payid;
    public String name;
    public String desc;
    public float price;
    public int state;
    public String time;

    public OrderIDData(String orderId, int payid, String name, String desc, float price, int state, String time) {
        this.orderId = orderId;
        this.payid = payid;
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.state = state;
        this.time = time;
    }
}
