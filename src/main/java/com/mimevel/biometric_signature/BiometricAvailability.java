/*
 * Declares an empty final class with no fields or behaviour.
 */
package com.mimevel.biometric_signature;

public final class BiometricAvailability {}
