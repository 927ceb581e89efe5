/*
 * Drives the checkout flow to a paid Alipay delivery order and checks that the app then opens the
 * order screen and that the backend no longer lists the order as pending. It sets two global
 * switches before the flow: the Alipay result status and the test backend's paid flag. It resets
 * both in finally, so a failed assertion cannot leave later tests paying.
 */
package com.alvanex.app.jobs

import com.alvanex.app.AppDriver
import com.alvanex.app.AppTestRunner
import com.alvanex.app.features.order.OrderActivity
import com.alipay.sdk.app.PayTask
import com.alvanex.stubs.backend.TestBackend
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 16 from checkout (job 15's Place order): the paid branch leads to the order screen. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PaymentJobsTest {

    /** Job 16, paid branch (checkout as in job 15): Alipay answers paid ("9000"), the stand-in takes the payment, the order screen opens. */
    @Test
    fun alipayPaidOrderOpensTheOrderScreen() {
        // The checkout test class serves only as a set of steps here, and its
        // placeDeliveryOrderWithAlipay and get run inside this test's Robolectric environment.
        val checkout = CheckoutJobsTest()
        PayTask.resultStatusForTests = "9000"
        TestBackend.server.setPaid(true)
        try {
            val id = checkout.placeDeliveryOrderWithAlipay("2125550144")
            val app = RuntimeEnvironment.getApplication()
            // nextStartedActivity removes each intent it returns, so intents for other screens are
            // dropped while polling until one names OrderActivity.
            val order = AppDriver.await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == OrderActivity::class.java.name } }
            assertNotNull(order)
            val orders = checkout.get("customers/$id/orders")
            // Passing the whole orders body as the failure message shows what the backend held if
            // the restaurant is missing or a pending status is still present.
            assertTrue(orders, "rest-market" in orders && """"status":"pending"""" !in orders)
        } finally {
            TestBackend.server.setPaid(false)
            PayTask.resultStatusForTests = null
        }
    }
}
