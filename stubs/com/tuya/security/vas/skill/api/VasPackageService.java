package com.tuya.security.vas.skill.api;

/**
 * Stand-in for the security value-added-services module's package service type, which the app
 * implements and registers under this class's name.
 */
public abstract class VasPackageService {
}
