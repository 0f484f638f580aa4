/*
 * Looks for the network interface named wlan0 (in any letter case) and formats its hardware
 * address as upper-case hex pairs joined by colons. It returns null when no such interface exists,
 * when it has no address, or when listing the interfaces fails.
 */
package com.oblavo.lady.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 读取本机WLAN网卡的MAC地址，读不到时返回null
 */
public class MacUtils {

    public static String getMobileMAC(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) {
                    // The search ends at the first wlan0 even when it has no address.
                    return null;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    // Negative bytes still give two digits: bytes 0x0A and -1 give "0A:FF".
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (SocketException e) {
            return null;
        }
        return null;
    }
}
