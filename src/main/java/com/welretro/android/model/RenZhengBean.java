/*
 * Serializable holder exposing a single mutable string-to-string map as a public field.
 */
package com.welretro.android.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RenZhengBean implements Serializable {
    public Map<String, String> map = new HashMap<>();
}
