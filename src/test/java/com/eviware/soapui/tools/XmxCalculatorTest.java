package com.eviware.soapui.tools;

import com.welvitro.ready.util.ReadyTools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class XmxCalculatorTest {

    @Test
    void printsHalfTheMachineMemoryUpToTheLimitOfItsSize() {
        long totalMb = ReadyTools.getTotalOSMemoryMb();
        long expected = totalMb == 0 ? 1000 : Math.min(totalMb / 2, totalMb > 15000 ? 8000 : 4000);
        if (ReadyTools.isX86Platform()) {
            expected = Math.min(expected, 900);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            XmxCalculator.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(expected + "m", printed.toString().trim());
    }
}
