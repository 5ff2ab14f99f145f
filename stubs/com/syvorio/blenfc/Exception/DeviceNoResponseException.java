/*
 * Stand-in for the DK309 BLE NFC reader SDK (vendor code, not served by any registry): the reader
 * did not answer a command, for example because it is not connected.
 */
package com.syvorio.blenfc.Exception;

public class DeviceNoResponseException extends java.lang.Exception {
    public DeviceNoResponseException(String message) {
        super(message);
    }
}
