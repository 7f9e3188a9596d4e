package usercalculators

import com.dortelor.multidecisionengine.attribute.AttributeValue
import com.dortelor.multidecisionengine.attribute.UserAttributeCalculator
import com.dortelor.multidecisionengine.attribute.UserAttributes

/** Value of a user state identifier such as "user.state.numeric.counter", read from the state store. */
class StateCalc(val name: String) : UserAttributeCalculator() {
    override fun calculate(userAttribute: UserAttributes): AttributeValue = userAttribute.getFromStateStore(name)
}
