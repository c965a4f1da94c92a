package br.com.dorbezo.jequitivoce.modelo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// an item to choose (mandatory kit) of the Gera API: one product of the list must be chosen
public class Kits {

    @SerializedName("code")
    private int id;
    @SerializedName("quantity")
    private int quantidade;
    @SerializedName("products")
    private List<Products> products = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public List<Products> getProducts() {
        return products;
    }
}
