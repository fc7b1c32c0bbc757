package com.elrinix;

/**
 * Error reporter held by the engine (none is created).
 */
public class ErrorReporter
{
}
