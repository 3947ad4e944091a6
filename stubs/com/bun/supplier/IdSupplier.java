package com.bun.supplier;

/**
 * Stand-in for the OAID supplier's id holder.
 */
public interface IdSupplier {
    String getOAID();
}
