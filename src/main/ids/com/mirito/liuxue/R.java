package com.mirito.liuxue;

public final class R {
}
