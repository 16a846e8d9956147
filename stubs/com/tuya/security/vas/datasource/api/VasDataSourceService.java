package com.tuya.security.vas.datasource.api;

/**
 * Stand-in for the security value-added-services module's data-source service, registered under
 * this class's name. There is no such module here, so it holds no data.
 */
public class VasDataSourceService {
}
