package com.bun.supplier;

/**
 * Stand-in for the OAID supplier's answer listener.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
