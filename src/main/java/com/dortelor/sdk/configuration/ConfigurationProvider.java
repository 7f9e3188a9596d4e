package com.dortelor.sdk.configuration;

/**
 * The source of the SDK's remote configuration, as the tile downloaders are handed it.
 */
public class ConfigurationProvider {
}
