/*
 * Holds a nested Item carrying one name, empty by default, which toString prints inside braces.
 */
package com.prinorix.commonlibrary.model;

public class AddressSelectModel {
    public static class Item {
        public String name="";

        @Override
        public String toString() {
            return "Item{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }
}
