/*
 * Declares top-level Compose colors: six standalone values, then a light set and a dark set of 25
 * values each that use the same suffixes, so every light entry has a dark entry of the same role
 * name.
 */
package com.example.clickdevice.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the value as 0xAARRGGBB, so a leading FF means fully opaque; this value
 * reappears as md_theme_light_secondary and md_theme_light_surfaceTint.
 */
val Primary = Color(0xFF00BCD4)
val PrimaryDark = Color(0xFF808080)
/**
 * Holds the same value as md_theme_light_primary.
 */
val Accent = Color(0xFF2196F3)
/**
 * Holds the same value as both scrim entries below.
 */
val BlackLine = Color(0xFF000000)
val HintColor = Color(0xFF404040)
// fully transparent
val Background = Color(0x00000000)

/**
 * In the light set, background and surface share one value, and onBackground and onSurface share
 * another.
 */
val md_theme_light_primary = Color(0xFF2196F3)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFB2EBF2)
val md_theme_light_onPrimaryContainer = Color(0xFF001F24)
val md_theme_light_secondary = Color(0xFF00BCD4)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFBBDEFB)
val md_theme_light_onSecondaryContainer = Color(0xFF001C3B)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFFFFBFF)
val md_theme_light_onBackground = Color(0xFF1C1B1F)
val md_theme_light_surface = Color(0xFFFFFBFF)
val md_theme_light_onSurface = Color(0xFF1C1B1F)
val md_theme_light_surfaceVariant = Color(0xFFE0E3E1)
val md_theme_light_onSurfaceVariant = Color(0xFF434845)
val md_theme_light_outline = Color(0xFF737975)
val md_theme_light_inverseOnSurface = Color(0xFFF4EFF4)
val md_theme_light_inverseSurface = Color(0xFF313033)
/**
 * Holds the same value as md_theme_dark_primary and md_theme_dark_surfaceTint.
 */
val md_theme_light_inversePrimary = Color(0xFF4DD0E1)
val md_theme_light_surfaceTint = Color(0xFF00BCD4)
val md_theme_light_outlineVariant = Color(0xFFC3C8C4)
val md_theme_light_scrim = Color(0xFF000000)

val md_theme_dark_primary = Color(0xFF4DD0E1)
val md_theme_dark_onPrimary = Color(0xFF003738)
val md_theme_dark_primaryContainer = Color(0xFF004F54)
val md_theme_dark_onPrimaryContainer = Color(0xFF97F0F5)
val md_theme_dark_secondary = Color(0xFFBBC7DB)
val md_theme_dark_onSecondary = Color(0xFF223249)
val md_theme_dark_secondaryContainer = Color(0xFF394860)
val md_theme_dark_onSecondaryContainer = Color(0xFFD7E3FF)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
/**
 * In the dark set, background equals surface, and onBackground equals onSurface and
 * inverseSurface.
 */
val md_theme_dark_background = Color(0xFF1C1B1F)
val md_theme_dark_onBackground = Color(0xFFE6E1E5)
val md_theme_dark_surface = Color(0xFF1C1B1F)
val md_theme_dark_onSurface = Color(0xFFE6E1E5)
val md_theme_dark_surfaceVariant = Color(0xFF434845)
val md_theme_dark_onSurfaceVariant = Color(0xFFC3C8C4)
val md_theme_dark_outline = Color(0xFF8D9390)
/**
 * Holds the same value as md_theme_light_inverseSurface.
 */
val md_theme_dark_inverseOnSurface = Color(0xFF313033)
val md_theme_dark_inverseSurface = Color(0xFFE6E1E5)
val md_theme_dark_inversePrimary = Color(0xFF00696E)
val md_theme_dark_surfaceTint = Color(0xFF4DD0E1)
/**
 * Holds the same value as md_theme_dark_surfaceVariant and md_theme_light_onSurfaceVariant.
 */
val md_theme_dark_outlineVariant = Color(0xFF434845)
val md_theme_dark_scrim = Color(0xFF000000)
