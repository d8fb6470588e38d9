package com.networkbench.agent.impl.util;

public class ReportUtils {
}
