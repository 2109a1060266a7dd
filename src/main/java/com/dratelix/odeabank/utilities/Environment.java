/*
 * Names deployment environments by lowercase strings and resolves a string to one of them without
 * regard to case, falling back to production.
 */
package com.dratelix.odeabank.utilities;

public enum Environment
{
    EnvironmentProd("production"), EnvironmentPilot("pilot"), EnvironmentPreprod("preprod"), EnvironmentSandbox("sandbox"), EnvironmentDevelopment("development");

    final String value;

    Environment(String value)
    {
        this.value = value;
    }

    public static Environment environment()
    {
        // The key is fixed, so environment() always yields EnvironmentProd and isProduction() is
        // always true.
        return environmentWithString("production");
    }

    public static Environment environmentWithString(String key)
    {

        for (Environment env : Environment.values())
        {
            if (env.value.equalsIgnoreCase(key))
            {
                return env;
            }
        }

        // Null or unknown keys, e.g. "staging", reach here.
        return EnvironmentProd;
    }

    public static Boolean isProduction()
    {
        return environment() == Environment.EnvironmentProd;
    }

}
