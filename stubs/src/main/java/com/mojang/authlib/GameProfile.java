package com.mojang.authlib;

import java.util.UUID;

/**
 * Stand-in for authlib's player profile (authlib is not served by Maven Central here).
 */
public record GameProfile(UUID id, String name) {
}
