/*
 * Holds one purchase's order id, price, product name and description, which the game passes to
 * ZwPay.pay. Nothing is checked here, so an instance whose setters were never called keeps null
 * strings and a price of 0.0, as the tests pass it.
 */
package com.fenledor.game.sdk;

public class ZwPayParams {
    private String orderID;
    private double price;
    private String productName;
    private String productDesc;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
